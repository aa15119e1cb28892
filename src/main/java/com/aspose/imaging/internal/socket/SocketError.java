/*
 * Lists socket error codes as int constants and, when the class is first loaded, hands
 * Enum.register a display name for each value, so code can carry a code as a plain int.
 * UdpSocketImpl reports its failures by writing these numeric values into an error slot. It writes
 * the literals, such as 10022 for INVALID_ARGUMENT, rather than these names, so a value changed
 * here would no longer match what it reports.
 */
package com.aspose.imaging.internal.socket;

import com.aspose.imaging.system.Enum;

public final class SocketError extends Enum {

	/**
	 * Most codes sit in the 10004 to 10109 range. HOST_NOT_FOUND, TRY_AGAIN, NO_RECOVERY and
	 * NO_DATA use 11001 to 11004, while IO_PENDING, OPERATION_ABORTED, SOCKET_ERROR and SUCCESS
	 * fall outside both ranges.
	 */
	public final static int ACCESS_DENIED = 10013;

	public final static int ADDRESS_ALREADY_IN_USE = 10048;

	public final static int ADDRESS_FAMILY_NOT_SUPPORTED = 10047;

	public final static int ADDRESS_NOT_AVAILABLE = 10049;

	public final static int ALREADY_IN_PROGRESS = 10037;

	public final static int CONNECTION_ABORTED = 10053;

	/**
	 * UdpSocketImpl.connect reports any failure it does not classify more precisely with this
	 * value, including an unknown host.
	 */
	public final static int CONNECTION_REFUSED = 10061;

	/**
	 * UdpSocketImpl reports this value when a send or receive throws, and when getConnectionStatus
	 * finds the channel unconnected.
	 */
	public final static int CONNECTION_RESET = 10054;

	public final static int DESTINATION_ADDRESS_REQUIRED = 10039;

	public final static int DISCONNECTING = 10101;

	public final static int FAULT = 10014;

	public final static int HOST_DOWN = 10064;

	public final static int HOST_NOT_FOUND = 11001;

	public final static int HOST_UNREACHABLE = 10065;

	public final static int IN_PROGRESS = 10036;

	public final static int INTERRUPTED = 10004;

	/**
	 * This is the value UdpSocketImpl reports most often: a closed socket, a repeated bind, a
	 * failed blocking change or an unsupported option all yield it.
	 */
	public final static int INVALID_ARGUMENT = 10022;

	public final static int IO_PENDING = 997;

	public final static int IS_CONNECTED = 10056;

	public final static int MESSAGE_SIZE = 10040;

	public final static int NETWORK_DOWN = 10050;

	public final static int NETWORK_RESET = 10052;

	public final static int NETWORK_UNREACHABLE = 10051;

	public final static int NO_BUFFER_SPACE_AVAILABLE = 10055;

	public final static int NO_DATA = 11004;

	public final static int NO_RECOVERY = 11003;

	/**
	 * UdpSocketImpl reports this for sends, receives, disconnects and remote-address queries on a
	 * channel that is not connected.
	 */
	public final static int NOT_CONNECTED = 10057;

	public final static int NOT_INITIALIZED = 10093;

	public final static int NOT_SOCKET = 10038;

	public final static int OPERATION_ABORTED = 995;

	public final static int OPERATION_NOT_SUPPORTED = 10045;

	public final static int PROCESS_LIMIT = 10067;

	public final static int PROTOCOL_FAMILY_NOT_SUPPORTED = 10046;

	public final static int PROTOCOL_NOT_SUPPORTED = 10043;

	public final static int PROTOCOL_OPTION = 10042;

	public final static int PROTOCOL_TYPE = 10041;

	public final static int SHUTDOWN = 10058;

	/**
	 * This is the only negative code. UdpSocketImpl sets it just before throwing for option calls
	 * it does not support.
	 */
	public final static int SOCKET_ERROR = (-1);

	public final static int SOCKET_NOT_SUPPORTED = 10044;

	/**
	 * Zero is also the errorCode of a SocketErrorException built without a code, and most
	 * UdpSocketImpl calls reset their error slot to it first.
	 */
	public final static int SUCCESS = 0;

	public final static int SYSTEM_NOT_READY = 10091;

	public final static int TIMED_OUT = 10060;

	public final static int TOO_MANY_OPEN_SOCKETS = 10024;

	public final static int TRY_AGAIN = 11002;

	public final static int TYPE_NOT_FOUND = 10109;

	public final static int VERSION_NOT_SUPPORTED = 10092;

	/**
	 * A zero-byte send or receive on a non-blocking UdpSocketImpl channel is reported with this
	 * value.
	 */
	public final static int WOULD_BLOCK = 10035;

	static {
		// Runs once at class initialization. The list is written out by hand, so every new
		// constant needs its own addConstant line here.
		Enum.register(new Enum.SimpleEnum(SocketError.class, Integer.class) {
			{
				addConstant("AccessDenied", ACCESS_DENIED);
				addConstant("AddressAlreadyInUse", ADDRESS_ALREADY_IN_USE);
				addConstant("AddressFamilyNotSupported", ADDRESS_FAMILY_NOT_SUPPORTED);
				addConstant("AddressNotAvailable", ADDRESS_NOT_AVAILABLE);
				addConstant("AlreadyInProgress", ALREADY_IN_PROGRESS);
				addConstant("ConnectionAborted", CONNECTION_ABORTED);
				addConstant("ConnectionRefused", CONNECTION_REFUSED);
				addConstant("ConnectionReset", CONNECTION_RESET);
				addConstant("DestinationAddressRequired", DESTINATION_ADDRESS_REQUIRED);
				addConstant("Disconnecting", DISCONNECTING);
				addConstant("Fault", FAULT);
				addConstant("HostDown", HOST_DOWN);
				addConstant("HostNotFound", HOST_NOT_FOUND);
				addConstant("HostUnreachable", HOST_UNREACHABLE);
				addConstant("InProgress", IN_PROGRESS);
				addConstant("Interrupted", INTERRUPTED);
				addConstant("InvalidArgument", INVALID_ARGUMENT);
				addConstant("IOPending", IO_PENDING);
				addConstant("IsConnected", IS_CONNECTED);
				addConstant("MessageSize", MESSAGE_SIZE);
				addConstant("NetworkDown", NETWORK_DOWN);
				addConstant("NetworkReset", NETWORK_RESET);
				addConstant("NetworkUnreachable", NETWORK_UNREACHABLE);
				addConstant("NoBufferSpaceAvailable", NO_BUFFER_SPACE_AVAILABLE);
				addConstant("NoData", NO_DATA);
				addConstant("NoRecovery", NO_RECOVERY);
				addConstant("NotConnected", NOT_CONNECTED);
				addConstant("NotInitialized", NOT_INITIALIZED);
				addConstant("NotSocket", NOT_SOCKET);
				addConstant("OperationAborted", OPERATION_ABORTED);
				addConstant("OperationNotSupported", OPERATION_NOT_SUPPORTED);
				addConstant("ProcessLimit", PROCESS_LIMIT);
				addConstant("ProtocolFamilyNotSupported", PROTOCOL_FAMILY_NOT_SUPPORTED);
				addConstant("ProtocolNotSupported", PROTOCOL_NOT_SUPPORTED);
				addConstant("ProtocolOption", PROTOCOL_OPTION);
				addConstant("ProtocolType", PROTOCOL_TYPE);
				addConstant("Shutdown", SHUTDOWN);
				addConstant("SocketError", SOCKET_ERROR);
				addConstant("SocketNotSupported", SOCKET_NOT_SUPPORTED);
				addConstant("Success", SUCCESS);
				addConstant("SystemNotReady", SYSTEM_NOT_READY);
				addConstant("TimedOut", TIMED_OUT);
				addConstant("TooManyOpenSockets", TOO_MANY_OPEN_SOCKETS);
				addConstant("TryAgain", TRY_AGAIN);
				addConstant("TypeNotFound", TYPE_NOT_FOUND);
				addConstant("VersionNotSupported", VERSION_NOT_SUPPORTED);
				addConstant("WouldBlock", WOULD_BLOCK);
			}
		});
	}

	/**
	 * The constructor is private so no instances exist, and callers use only the static int
	 * values.
	 */
	private SocketError() {
	}
}
