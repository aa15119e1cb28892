/*
 * Implements NativeSocket over a java.nio DatagramChannel and the DatagramSocket it exposes.
 * Outcomes are reported through a one-element int array whose slot receives a SocketError value,
 * instead of by throwing. Most calls first write 0 to that slot and overwrite it on failure, so
 * callers read error[0] after each call. bind or connect prepare the channel, receive2, send and
 * sendTo move bytes only while it is connected, and close nulls both fields. After close, most
 * calls that check socket for null report 10022 or 10057.
 */
package com.aspose.imaging.internal.socket;

import com.aspose.imaging.internal.Exceptions.Net.Sockets.SocketException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.lang.Vector2;
import com.aspose.imaging.internal.net.Dns;
import com.aspose.imaging.internal.net.EndPoint;
import com.aspose.imaging.internal.net.EndPointInfo;
import com.aspose.imaging.internal.net.HostEntry;
import com.aspose.imaging.internal.net.NetworkAddress;
import com.aspose.imaging.internal.streams.DataStream;
import com.aspose.imaging.internal.bytes2.ByteArrayHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.collections.Generic.IGenericList;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

class UdpSocketImpl implements NativeSocket {
	/**
	 * This is the socket view of channel. close sets both fields to null together, so the null
	 * checks on socket also stand for channel.
	 */
	private DatagramSocket socket;
	private DatagramChannel channel;
	/**
	 * Set only by bind, to the concrete address it chose. getLocalEndPoint prefers it to asking
	 * the socket.
	 */
	private InetSocketAddress localAddress;

	public UdpSocketImpl() {
		try {
			// An IOException here is rethrown wrapped in RuntimeException, so a failed open
			// surfaces as an unchecked exception from the constructor.
			channel = DatagramChannel.open();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		socket = channel.socket();
	}

	@Override
	public int hashCode() {
		if (socket == null)
			return -1;
		return socket.toString().hashCode();
	}

	@Override
	public boolean canRead() {
		return false;
	}

	@Override
	public boolean canWrite() {
		return false;
	}

	@Override
	public int getConnectionStatus(int[] error) {
		// Always returns 0. The status travels in error[0]: 0 when connected and 10054 otherwise.
		if (socket.getChannel().isConnected()) {
			error[0] = 0;
		} else {
			error[0] = 10054;
		}
		return 0;
	}

	@Override
	public void setBlocking(boolean blocking, int[] error) {
		error[0] = 0;

		if (socket == null) {
			error[0] = 10022;
			return;
		}

		try {
			channel.configureBlocking(blocking);
		} catch (Exception e) {
			error[0] = 10022;
		}
	}

	@Override
	public EndPoint getLocalEndPoint(int[] error) {
		// error stays 0 on every path here, even when null is returned for an unbound socket or a
		// failed address query.
		error[0] = 0;
		InetSocketAddress address = null;

		try {
			if (localAddress != null) {
				address = localAddress;
			} else {
				address = (InetSocketAddress) socket.getLocalSocketAddress();
			}
		} catch (Exception e) {
			address = null;
		}

		if ((address == null) || (address.getAddress() == null) || (address.getPort() < 0)) {
			return null;
		}

		// Resolves the socket's own address rather than its host name, so no reverse lookup can
		// pick another address.
		HostEntry hostEntry = Dns.getHostEntry(address.getAddress().getHostAddress());
		// The endpoint pairs the first address of the resolved entry with the socket's own port.
		EndPoint tmp = new NetworkAddress(hostEntry.getAddressList()[0], address.getPort());
		return tmp;
	}

	@Override
	public EndPoint getRemoteEndPoint(int[] error) {
		error[0] = 0;
		InetSocketAddress address = null;

		// Returns null since this socket is not bound
		if ((socket == null) || (!socket.isBound())) {
			return null;
		}

		try {
			address = (InetSocketAddress) socket.getRemoteSocketAddress();
		} catch (Exception e) {
			address = null;
		}

		// An unconnected socket has no remote address, lands here and is reported as 10057. Unlike
		// getLocalEndPoint, this check also rejects port 0.
		if ((address == null) || (address.getAddress() == null) || (address.getPort() <= 0)) {
			error[0] = 10057;
			return null;
		}

		HostEntry hostEntry = Dns.getHostEntry(address.getAddress().getHostAddress());
		EndPoint tmp = new NetworkAddress(hostEntry.getAddressList()[0], address.getPort());
		return tmp;
	}

	@Override
	public NativeSocket accept(int[] error) {
		throw new NotImplementedException();
	}

	@Override
	public void bind(EndPoint endpoint, int[] error) {
		error[0] = 0;
		// An endpoint that does not convert to NetworkAddress is refused with 10044 before any
		// socket state is checked.
		NetworkAddress addr = ValueConverter.as(endpoint, NetworkAddress.class);

		if (addr == null) {
			error[0] = 10044;
			return;
		}

		if ((socket == null) || socket.isBound() || socket.isConnected()) {
			error[0] = 10022;
			return;
		}

		try {
			// Resolve the local address through a temporary socket
			Socket temp = new Socket();
			// Binding a throwaway TCP socket turns the requested host string and port into a
			// concrete local address, so a requested port 0 becomes the port that socket was
			// given. The datagram socket then binds that exact address.
			temp.bind(new InetSocketAddress(InetAddress.getByName(addr.getAddress().toString()), addr.getPort()));
			localAddress = (InetSocketAddress) temp.getLocalSocketAddress();
			temp.close();
			socket.bind(localAddress);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including an unknown host, is reported as 10048. If only the final
			// datagram bind failed, localAddress already holds the address taken from the
			// temporary socket.
			error[0] = 10048;
		}
	}

	@Override
	public void close(int[] error) {
		error[0] = 0;
		if (socket != null) {
			// Both closes are attempted even if the first throws, and error ends as 10022 if
			// either failed. A second close does nothing because socket is then null.
			try {
				socket.close();
			} catch (Exception e) {
				error[0] = 10022;
			}

			try {
				channel.close();
			} catch (Exception e) {
				error[0] = 10022;
			}

			// Dispose internal socket & channels
			socket = null;
			channel = null;
		}
	}

	@Override
	public void connect(EndPoint endpoint, int[] error) {
		error[0] = 0;
		NetworkAddress addr = ValueConverter.as(endpoint, NetworkAddress.class);

		if (addr == null) {
			error[0] = 10044;
			return;
		}

		// if the socket is not created we return invalid operation
		if (socket == null) {
			error[0] = 10022;
			return;
		}

		// Already connected
		if (socket.isConnected() || channel.isConnected()) {
			error[0] = 10056;
			return;
		}

		// NIO failures map to SocketError values: already connected gives 10056, pending 10036,
		// unresolved 10039, unsupported address type 10041 and asynchronous close 10004. Anything
		// else, such as an unknown host from getByName, gives 10061. A DatagramChannel connect
		// exchanges no packets; it only fixes the peer for later reads and writes.
		try {
			channel.connect(new InetSocketAddress(InetAddress.getByName(addr.getAddress().toString()), addr.getPort()));
		} catch (AlreadyConnectedException e) {
			error[0] = 10056;
		} catch (ConnectionPendingException e) {
			error[0] = 10036;
		} catch (UnresolvedAddressException e) {
			error[0] = 10039;
		} catch (UnsupportedAddressTypeException e) {
			error[0] = 10041;
		} catch (AsynchronousCloseException e) {
			error[0] = 10004;
		} catch (Exception e) {
			error[0] = 10061;
		}
	}

	@Override
	public void listen(int backlog, int[] error) {
		error[0] = 0;
		if (socket == null || !socket.isBound()) {
			error[0] = 10022;
			return;
		}

		if (socket.isConnected() || channel.isConnected()) {
			error[0] = 10056;
			return;
		}

		// A bound, unconnected socket passes both checks and still gets a SocketException, so
		// listen never succeeds here.
		throw new SocketException(0);
	}

	@Override
	public boolean poll(int mode, int timeout, DataStream attachment, int[] error) {
		error[0] = 0;

		Selector selector = null;

		try {
			selector = Selector.open();
		} catch (IOException e) {
			error[0] = 0;
		}

		// mode 0 waits for reading, and any other mode, including 2, registers for writing.
		int op = (mode == 0 ? 0 : 1);
		boolean wasBlocking = channel.isBlocking();
		register(selector, op, attachment, error);

		if (error[0] != 0) {
			error[0] = 0;
			SelectorUtils.close(selector);
			restoreBlocking(wasBlocking);
			// When registration fails, error is cleared and the result is true only for mode 2.
			return (mode == 2);
		}

		boolean result = false;
		// The first argument given to toLong is 1 for timeouts from 0 to 999, 0 for negative
		// timeouts and timeout/1000 above 999; for example, 5000 gives 5. select reads its
		// argument as milliseconds and treats 0 as no limit.
		long timeParam = ValueConverter.toLong(1, 9);

		if (timeout < 0) {
			timeParam = ValueConverter.toLong(0, 9);
		} else if (timeout > 999) {
			timeParam = ValueConverter.toLong((timeout / 1000), 9);
		}

		try {
			// Read and write modes report readiness when a key is ready; mode 2 stays false.
			result = selector.select(timeParam) > 0 && mode != 2;
		} catch (Exception e) {
			error[0] = 10022;
		}

		// Both paths close the selector and return the channel to the blocking mode it had before
		// register changed it.
		SelectorUtils.close(selector);
		restoreBlocking(wasBlocking);
		return result;
	}

	private void restoreBlocking(boolean wasBlocking) {
		try {
			channel.configureBlocking(wasBlocking);
		} catch (Exception e) {
		}
	}

	@Override
	public void register(Selector selector, int mode, DataStream attachment, int[] error) {
		error[0] = 0;

		try {
			// mode 0 registers for reading, a positive mode for writing
			int op = SelectionKey.OP_READ;

			if (mode > 0) {
				op = SelectionKey.OP_WRITE;
			}

			// A selector only accepts non-blocking channels, so registering switches the channel
			// out of blocking mode; poll restores the earlier mode afterwards.
			if (channel.isBlocking()) {
				channel.configureBlocking(false);
			}

			// The attachment rides on the selection key. A closed channel or closed selector lands
			// in the catch as 10022.
			channel.register(selector, op, attachment);
		} catch (Exception e) {
			error[0] = 10022;
		}
	}

	@Override
	public boolean isConnected2() {
		return channel.isConnected();
	}

	@Override
	public int receive2(byte[] buffer, int offset, int size, int flags, int[] error) {
		error[0] = 0;

		if (socket == null) {
			error[0] = 10057;
			return 0;
		}

		int rc = 0;

		try {
			if (!channel.isConnected()) {
				error[0] = 10057;
				return 0;
			}

			// Reads into the buffer from offset, up to size bytes.
			if (channel.isBlocking()) {
				// In blocking mode the packet wraps the caller's array at offset, so the datagram
				// lands in place and getLength gives its size. DatagramSocket.receive cuts a
				// datagram longer than size down to size.
				DatagramPacket packet = new DatagramPacket(buffer, offset, size);
				channel.socket().receive(packet);
				rc = packet.getLength();
			} else {
				rc = channel.read(ByteBuffer.wrap(buffer, offset, size));
			}

			if (rc < 0) {
				rc = 0;
			}
		} catch (Exception e) {
			// A thrown exception becomes 10054 with 0 bytes, though in non-blocking mode the check
			// below replaces it with 10035.
			error[0] = 10054;
			rc = 0;
		}

		// Zero bytes in non-blocking mode count as 10035, which also covers an empty datagram. The
		// not-connected early returns skip this check.
		if (rc == 0 && !channel.isBlocking()) {
			error[0] = 10035;
		}

		return rc;
	}

	@Override
	public int receive3(byte[] buffer, int offset, int size, int flags, EndPointInfo[] endpoint, int[] error) {
		// flags and endpoint are ignored, so endpoint is left untouched rather than filled with
		// the sender.
		return receive2(buffer, offset, size, flags, error);
	}

	@Override
	public int send(byte[] buffer, int offset, int size, int flags, int[] error) {
		error[0] = 0;

		if (socket == null) {
			error[0] = 10057;
			return 0;
		}

		int rc = 0;

		try {
			if (!channel.isConnected()) {
				error[0] = 10057;
				return 0;
			}

			final ByteBuffer bb = ByteBuffer.wrap(ByteArrayHelper.identity(buffer), offset, size);
			// On a connected DatagramChannel, write sends the whole remaining slice as one
			// datagram, or nothing when non-blocking and out of room, so rc is either size or 0.
			rc = channel.write(bb);

			if (rc < 0) {
				rc = 0;
			}
		} catch (Exception e) {
			error[0] = 10054;
			rc = 0;
		}

		// A zero result in non-blocking mode, which includes sending a zero-length datagram, is
		// reported as 10035.
		if (rc == 0 && !channel.isBlocking()) {
			error[0] = 10035;
		}

		return rc;
	}

	@Override
	public int sendTo(byte[] buffer, int offset, int size, int flags, EndPoint endpoint, int[] error) {
		// The target and the current peer are compared as resolved InetSocketAddress values. A
		// failed conversion or lookup counts as a different target and forces a disconnect.
		if (channel.isConnected()) {
			boolean same = false;
			try {
				NetworkAddress addr = ValueConverter.as(endpoint, NetworkAddress.class);
				same = new InetSocketAddress(InetAddress.getByName(addr.getAddress().toString()), addr.getPort())
						.equals(channel.getRemoteAddress());
			} catch (Exception e) {
				same = false;
			}

			if (!same) {
				try {
					channel.disconnect();
				} catch (IOException e) {
					error[0] = 10022;
					return 0;
				}
			}
		}

		// Afterwards the channel stays connected to the last target. For example, when connected
		// to peer A, sendTo B disconnects, connects to B and sends, and later receive2 calls read
		// from B only.
		if (!channel.isConnected()) {
			// Connects to the target, reconnecting when the channel was connected to another
			// peer.
			connect(endpoint, error);
			if (error[0] != 0) {
				return 0;
			}
		}

		return send(buffer, offset, size, flags, error);
	}

	@Override
	public void setSocketOption(int option_level, int option_name, Object option_value, byte[] option_name2,
			int option_value2, int[] error) {
		error[0] = 0;

		// A byte-array option name is not supported: error becomes -1 and the call throws.
		if (option_name2 != null) {
			error[0] = -1;
			throw new NotImplementedException();
		}

		if (socket == null) {
			error[0] = 10022;
			return;
		}

		// Levels 0 and 6 continue only with option name 1, which has no case in the option switch
		// and so ends as 10022. Level 17 returns without changing anything, and only levels not
		// listed here reach the four supported options.
		switch (option_level) {
		case 0: // IPProtocolType.IP
			if (option_name != 1) {
				error[0] = 10042;
				return;
			}

			break;
		case 6: // IPProtocolType.TCP
			if (option_name != 1) {
				error[0] = 10022;
				return;
			}

			break;
		case 17: // IPProtocolType.UDP
			if (option_name != 1) {
				error[0] = 10022;
			}

			return;
		case 41: // IPProtocolType.IPv6
			error[0] = 10042;
			return;
		}

		try {
			// Each option takes its value from option_value when it is non-null, unboxed to int,
			// and from option_value2 otherwise. For ReuseAddress, any nonzero value means true.
			int nValue = 0;
			switch (option_name) {
			case 4: // SocketOptionName.ReuseAddress
				boolean bval = false;
				if (option_value != null) {
					bval = ValueConverter.unbox(option_value, int.class).intValue() != 0;
				} else {
					bval = (option_value2 != 0);
				}
				socket.setReuseAddress(bval);
				break;
			case 4097: // SocketOptionName.SendBuffer
				nValue = option_value2;
				if (option_value != null) {
					nValue = ValueConverter.unbox(option_value, int.class).intValue();
				}
				socket.setSendBufferSize(nValue);
				break;
			case 4098: // SocketOptionName.ReceiveBuffer
				nValue = option_value2;
				if (option_value != null) {
					nValue = ValueConverter.unbox(option_value, int.class).intValue();
				}
				socket.setReceiveBufferSize(nValue);
				break;
			case 4102: // SocketOptionName.ReceiveTimeout
				nValue = option_value2;
				if (option_value != null) {
					nValue = ValueConverter.unbox(option_value, int.class).intValue();
				}
				socket.setSoTimeout(nValue);
				break;
			default:
				error[0] = 10022;
				break;
			}
		} catch (Exception e) {
			error[0] = 10022;
		}
	}

	@Override
	public void getSocketOption(int option_level, int option_name, Object[] option_value, int[] error) {
		// Cleared first, so every failure path leaves null in option_value[0].
		option_value[0] = null;
		error[0] = 0;

		if (socket == null) {
			error[0] = 10022;
			return;
		}

		switch (option_level) {
		case 0: // IPProtocolType.IP
			if (option_name != 1) {
				error[0] = 10042;
				return;
			}

			break;
		case 6: // IPProtocolType.TCP
			if (option_name != 1) {
				error[0] = 10022;
				return;
			}

			break;
		case 17: // IPProtocolType.UDP
			if (option_name != 1) {
				error[0] = 10022;
			}

			return;
		case 41: // IPProtocolType.IPv6
			error[0] = 10042;
			return;
		}

		try {
			switch (option_name) {
			case 4: // SocketOptionName.ReuseAddress
				option_value[0] = (socket.getReuseAddress() ? 1 : 0);
				break;
			case 4097: // SocketOptionName.SendBuffer
				option_value[0] = socket.getSendBufferSize();
				break;
			case 4098: // SocketOptionName.ReceiveBuffer
				option_value[0] = socket.getReceiveBufferSize();
				break;
			case 4102: // SocketOptionName.ReceiveTimeout
				option_value[0] = socket.getSoTimeout();
				break;
			default:
				error[0] = 10022;
				break;
			}
		} catch (Exception e) {
			error[0] = 10022;
			option_value[0] = null;
		}
	}

	@Override
	public void controlIO(int ioctl, int nval, byte[][] iovec, int[] error) {
		error[0] = -1;
		throw new NotImplementedException();
	}

	@Override
	public int transact(int flags, byte[] buffer, byte[] resbuffer, int[] error) {
		error[0] = -1;
		throw new NotImplementedException();
	}

	@Override
	public void disconnect(int flags, int[] error) {
		error[0] = 0;

		// if the socket is not created or not connected we return
		// not connected
		if (socket == null || !socket.isConnected()) {
			error[0] = 10057;
			return;
		}

		try {
			// flags is ignored. disconnect clears the peer, so the channel accepts datagrams from
			// any source again.
			socket.disconnect();
		} catch (Exception e) {
			error[0] = 10022;
		}
	}

	@Override
	public NativeSocket dup(EndPoint endpoint) {
		throw new NotImplementedException();
	}

	@Override
	public IAsyncResult beginSend(DataStream data, int index, AsyncCallback callback, Object state) {
		// The asynchronous members return null or 0 and never touch error or call the callback.
		return null;
	}

	@Override
	public DataStream endReceive(byte[][] oVal, int[] error, IAsyncResult asyncResult) {
		return null;
	}

	@Override
	public IAsyncResult beginReceive(byte[] data, int index, int count, int flags, int[] error, AsyncCallback callback,
			Object state) {
		return null;
	}

	@Override
	public IAsyncResult beginReceive(IGenericList<Vector2<Byte>> buffers, int flags, int[] error, AsyncCallback cb,
			Object state) {
		return null;
	}

	@Override
	public int endSend(IAsyncResult ar, int[] error) {
		return 0;
	}

	@Override
	public IAsyncResult beginSend(byte[] data, int index, int count, int flags, int[] error, AsyncCallback callback,
			Object state) {
		return null;
	}

	@Override
	public IAsyncResult beginSend(IGenericList<Vector2<Byte>> buffers, int flags, int[] error, AsyncCallback cb,
			Object state) {
		return null;
	}

	@Override
	public int endSend2(IAsyncResult ar, int[] error) {
		return 0;
	}

	private FileInputStream openCaCertsStream() {
		try {
			// Looks for the JDK cacerts file under java.home. A missing property, a missing file
			// or a failed open gives null, and the caller owns any stream returned.
			final String info = System.getProperty("java.home");
			if (info == null) {
				return null;
			}

			File file = new File(StringUtils2.concat(new String[] { info, "/lib/security/cacerts" }));
			if (!file.exists()) {
				return null;
			}

			return new FileInputStream(file);
		} catch (Exception e) {
			return null;
		}
	}

	private SSLSocketFactory createSslSocketFactory() {
		SSLSocketFactory retVal = null;

		try {
			FileInputStream cacertsStream = null;
			// The key store comes from the javax.net.ssl.keyStore file when it exists, and from
			// cacerts otherwise. The password comes from javax.net.ssl.keyStorePassword, or a
			// fixed default when that is unset.
			String info = System.getProperty("javax.net.ssl.keyStore");

			if (info != null) {
				File file = new File(info);

				if (file.exists()) {
					cacertsStream = new FileInputStream(file);
				} else {
					cacertsStream = openCaCertsStream();
				}
			} else {
				cacertsStream = openCaCertsStream();
			}

			String password = System.getProperty("javax.net.ssl.keyStorePassword");

			if (password == null) {
				password = "changeit";
			}

			char[] passCharArr = StringUtils2.toCharArray(password);
			SSLContext context = SSLContext.getInstance("TLS");
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			KeyStore keys = KeyStore.getInstance("JKS");

			if (cacertsStream != null) {
				keys.load(cacertsStream, passCharArr);
			} else {
				// With no stream, load(null, null) creates an empty key store, so the factory gets
				// no keys and trusts no certificates.
				keys.load(null, null);
			}

			// The same store feeds both the key managers and the trust managers, and any failure
			// along the way makes the method return null.
			kmf.init(keys, passCharArr);
			tmf.init(keys);
			context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			retVal = context.getSocketFactory();
		} catch (Exception e) {
			retVal = null;
		}

		return retVal;
	}
}
