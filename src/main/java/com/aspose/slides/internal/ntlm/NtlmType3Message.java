/*
 * Builds and parses the NTLM Type 3 (authenticate) message. Both constructors take user, domain
 * and workstation from Environment, decode reads them back out of a received message, and getBytes
 * writes them with LM/NT responses behind a 64-byte header. The Type 2 constructor keeps the
 * server message, copies its nonce into sessionKey and follows the server's encoding bit in its
 * own flags. Without a Type 2 message, only auth level 0 is accepted, and responses come from
 * ChallengeResponse using password and sessionKey. Strings are encoded as Unicode when flag bit 1
 * is set and as ASCII otherwise.
 */
package com.aspose.slides.internal.ntlm;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.text3.Encoding;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.BlockCopyHelper;
import com.aspose.slides.ms.System.Environment;
import com.aspose.slides.ms.System.StringUtil;

public class NtlmType3Message extends NtlmMessageBase {
    /**
     * Passed to ChallengeResponseCalculator; on the path without a Type 2 message, getBytes
     * requires it to be 0.
     */
    private int authLevel;
    /**
     * Holds the deepClone result of the Type 2 nonce and stays null after the no-argument
     * constructor; getBytes passes it only to ChallengeResponse, and finalize zeroes it.
     */
    private byte[] sessionKey;
    private String domain;
    private String userName;
    private String workstation;
    private String password;
    /**
     * Null sends getBytes down the ChallengeResponse path; non-null sends it to
     * ChallengeResponseCalculator.
     */
    private NtlmType2Message type2Message;
    /**
     * Filled only by decode, together with targetInfoBytes; getBytes never writes either one, and
     * finalize zeroes both.
     */
    private byte[] targetNameBytes;
    private byte[] targetInfoBytes;

    static final String LEGACY_AUTH_WARNING
            = StringUtil.concatAll("Use of this API is highly discouraged, ",
            "it selects legacy-mode LM/NTLM authentication, which sends ",
            "your password in very weak encryption over the wire even if ",
            "the server supports the more secure NTLMv2 / NTLMv2 Session. ",
            "You need to use the new `Type3Message (Type2Message)' constructor ",
            "to use the more secure NTLMv2 / NTLMv2 Session authentication modes. ",
            "These require the Type 2 message from the server to compute the response.");

    @Deprecated
    public NtlmType3Message() {
        super(3);
        // Throws whenever the configured default auth level is nonzero, so this constructor
        // succeeds only when that level is 0.
        if (defaultFlags() != 0) {
            throw new InvalidOperationException
                    (com.aspose.slides.ms.System.StringUtil.concatAll
                            (
                                    "Refusing to use legacy-mode LM/NTLM authentication ",
                                    "unless explicitly enabled using DefaultAuthLevel.")
                    );
        }
        this.userName = Environment.getUserName();
        this.domain = Environment.getUserDomainName();
        this.workstation = Environment.getMachineName();
        this.authLevel = 0;
        // 33281 is 33280 with bit 1 added, the bit that makes encodeString and decodeString use
        // Unicode.
        this.setFlags(33281);
    }

    public NtlmType3Message(NtlmType2Message type2Message) {
        super(3);

        this.type2Message = type2Message;
        authLevel = defaultFlags();
        sessionKey = TypeChecks.cast(ArrayHolder.fromArray(type2Message.getNonce()).deepClone(), byte[].class);
        userName = Environment.getUserName();
        domain = Environment.getUserDomainName();
        workstation = Environment.getMachineName();
        // Starts from 33280, which lacks bits 1 and 2; exactly one of the two is then added,
        // depending on bit 1 of the server's flags.
        this.setFlags(33280);
        // 서버 메시지의 인코딩 플래그(유니코드 여부)를 따른다
        if ((type2Message.getFlags() & 1) != 0) {
            this.setFlags(this.getFlags() | 1);
        } else {
            this.setFlags(this.getFlags() | 2);
        }
        // Bit 0x80000 is copied only when the server set it.
        if ((type2Message.getFlags() & 0x80000) != 0) {
            this.setFlags(this.getFlags() | 0x80000);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Each array is checked because the no-argument constructor leaves sessionKey null, and
        // only decode fills the two target arrays.
        if (sessionKey != null) {
            ArrayHolder.clear(sessionKey, 0, sessionKey.length);
        }
        if (targetNameBytes != null) {
            ArrayHolder.clear(targetNameBytes, 0, targetNameBytes.length);
        }
        if (targetInfoBytes != null) {
            ArrayHolder.clear(targetInfoBytes, 0, targetInfoBytes.length);
        }
        super.finalize();
    }

    @Deprecated
    public static int defaultFlags(){
        return NtlmSettings.getDefaultAuthLevel();
    }

    public void setUserName(String value) {
        // Null is stored as an empty string; bit 0x1000 is cleared for an empty name and set for
        // any other name.
        if (value == null) {
            value = "";
        }
        if ("".equals(value)) {
            this.setFlags(this.getFlags() & ~0x1000);
        } else {
            this.setFlags(this.getFlags() | 0x1000);
        }
        this.userName = value;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public void setWorkstation(String value) {
        this.workstation = value;
    }

    @Override
    protected void decode(byte[] message) {
        super.decode(message);
        // decode reads no password from the message, so any earlier one is dropped.
        password = null;

        // Flags occupy bytes 60 to 63, so they are read only from messages of at least 64 bytes;
        // shorter messages get 33281, the value the no-argument constructor sets.
        if (message.length >= 64) {
            this.setFlags(TypeChecks.toInt(BitConverter.toUInt32(message, 60),10));
        } else {
            this.setFlags(33281);
        }

        // Obtain the target name offset/length
        int targetNameLen = TypeChecks.toInt(BitConverter.toUInt16(message, 12), 8);
        int targetNameOff = TypeChecks.toInt(BitConverter.toUInt16(message, 16), 8);
        // Each field uses a 16-bit length and a 16-bit payload offset four bytes later, here 12
        // and 16; the same pairing repeats at 20/24, 28/32, 36/40 and 44/48.
        targetNameBytes = new byte[targetNameLen];
        BlockCopyHelper.copyBytes(message, targetNameOff, targetNameBytes, 0, targetNameLen);
        // Obtain the target information offset/length
        int targetInfoLen = TypeChecks.toInt(BitConverter.toUInt16(message, 20), 8);
        int targetInfoOff = TypeChecks.toInt(BitConverter.toUInt16(message, 24), 8);
        targetInfoBytes = new byte[targetInfoLen];
        BlockCopyHelper.copyBytes(message, targetInfoOff, targetInfoBytes, 0, targetInfoLen);
        // Obtain the user name offset/length
        int userNameLen = TypeChecks.toInt(BitConverter.toUInt16(message, 28), 8);
        int userNameOff = TypeChecks.toInt(BitConverter.toUInt16(message, 32), 8);
        // decodeString reads the flags set above, so the flags must be in place before any string
        // field is decoded.
        userName = decodeString(message, userNameOff, userNameLen);
        // Obtain the workstation offset/length
        int workstationLen = TypeChecks.toInt(BitConverter.toUInt16(message, 36), 8);
        int workstationOff = TypeChecks.toInt(BitConverter.toUInt16(message, 40), 8);
        workstation = decodeString(message, workstationOff, workstationLen);
        // Obtain the domain name offset/length
        int domainLen = TypeChecks.toInt(BitConverter.toUInt16(message, 44), 8);
        int domainOff = TypeChecks.toInt(BitConverter.toUInt16(message, 48), 8);
        domain = decodeString(message, domainOff, domainLen);
    }

    private String decodeString(byte[] message, int offset, int len) {
        // Both decode and getBytes go through the current flags, so changing bit 1 between calls
        // changes how names are read and written.
        if ((this.getFlags() & 1) != 0) {
            return Encoding.getUnicode().getString(message, offset, len);
        } else {
            return Encoding.getAscii().getString(message, offset, len);
        }
    }

    private byte[] encodeString(String value) {
        // Null yields an empty array, which gives that field length 0 in getBytes.
        if (value == null) {
            return new byte[0];
        }
        if ((this.getFlags() & 1) != 0) {
            return Encoding.getUnicode().getBytes(value);
        } else {
            return Encoding.getAscii().getBytes(value);
        }
    }

    @Override
    public byte[] getBytes() {
        byte[] userNameBytes = encodeString(userName);
        byte[] workstationBytes = encodeString(workstation);
        byte[] domainBytes = encodeString(domain);

        byte[] lmResponse = null, ntResponse = null;
        // With no Type 2 message, only auth level 0 passes, and the responses come from
        // ChallengeResponse; otherwise ChallengeResponseCalculator works them out from the server
        // message.
        if (type2Message == null) {
            if (authLevel != 0) {
                throw new InvalidOperationException
                        (
                                com.aspose.slides.ms.System.StringUtil.concatAll
                                        (
                                                "Refusing to use legacy-mode LM/NTLM authentication ",
                                                "unless explicitly enabled using DefaultAuthLevel."
                                        )
                        );
            }
            ChallengeResponse creator = new ChallengeResponse(password, sessionKey);
            try {
                lmResponse = creator.getLmResponse();
                ntResponse = creator.getNtResponse();
            } finally {
                // dispose runs even when a getter throws.
                if (creator != null) {
                    creator.dispose();
                }
            }
        } else {
            // One-element arrays serve as out parameters for compute; element 0 of each is read
            // back into the response variables below.
            byte[][] lmResponseOut = new byte[][]{lmResponse};
            byte[][] ntResponseOut = new byte[][]{ntResponse};
            ChallengeResponseCalculator.compute
                    (
                            type2Message,
                            authLevel,
                            workstation,
                            password,
                            userName,
                            lmResponseOut,
                            ntResponseOut
                    );
            lmResponse = lmResponseOut[0];
            ntResponse = ntResponseOut[0];
        }

        int lmLength = lmResponse != null ? lmResponse.length : 0;
        int ntLength = ntResponse != null ? ntResponse.length : 0;
        // The header is 64 bytes, and the payload follows in this order: user name, workstation,
        // domain, LM response, NT response. Example: user 10 bytes, workstation 8, domain 6, LM
        // 24, NT 24 gives size 136, lmPos 88 and ntPos 112.
        int size = 64 + userNameBytes.length + workstationBytes.length + domainBytes.length + lmLength + ntLength;
        byte[] message = prepareBytes(size);

        // Prepare the fixed parts of the message
        int pos = 12;
        short lmPos = TypeChecks.toShort(64 + userNameBytes.length + workstationBytes.length + domainBytes.length, 9);

        // LM buffer entry at 12: only the low byte of lmLength is stored, bytes 13 and 15 are set
        // to 0, and the offset goes in bytes 16 and 17.
        message [pos + 0] = TypeChecks.toByte(lmLength, 9);
        message [pos + 1] = TypeChecks.toByte(0, 9);
        message [pos + 2] = TypeChecks.toByte(lmLength, 9);
        message [pos + 3] = TypeChecks.toByte(0, 9);
        message [pos + 4] = TypeChecks.toByte(lmPos, 7);
        message [pos + 5] = TypeChecks.toByte(lmPos >> 8, 9);

        pos += 8;

        // The NT response starts right after the LM response, and its entry at 20 stores both
        // bytes of the length twice.
        short ntPos = TypeChecks.toShort(lmPos+lmLength, 9);
        message [pos + 0] = TypeChecks.toByte(ntLength, 9);
        message [pos + 1] = TypeChecks.toByte(ntLength >> 8, 9);
        message [pos + 2] = TypeChecks.toByte(ntLength, 9);
        message [pos + 3] = TypeChecks.toByte(ntLength >> 8, 9);
        message [pos + 4] = TypeChecks.toByte(ntPos, 7);
        message [pos + 5] = TypeChecks.toByte(ntPos >> 8, 9);

        pos = 28;

        // userNamePos holds the user name length, not an offset. The user name always starts at
        // 64, which is written to bytes 32 and 33, and the workstation starts at 64 plus that
        // length.
        short userNamePos  = TypeChecks.toShort(userNameBytes.length, 9);
        short workstationPos = TypeChecks.toShort(64 + userNamePos, 9);

        message [pos + 0] = TypeChecks.toByte(userNamePos, 7);
        message [pos + 1] = TypeChecks.toByte(userNamePos >> 8, 9);
        // In each entry, bytes 2 and 3 repeat the length stored in bytes 0 and 1.
        message [pos + 2] = message [pos + 0];
        message [pos + 3] = message [pos + 1];
        message [pos + 4] = TypeChecks.toByte((short) 64, 7);
        message [pos + 5] = TypeChecks.toByte(64 >> 8, 9);

        pos += 8;

        short workstationLen = TypeChecks.toShort(workstationBytes.length, 9);
        // The domain starts where the workstation ends, so the three strings sit back to back from
        // offset 64.
        short domainPos = TypeChecks.toShort(workstationPos + workstationLen, 9);

        message [pos + 0] = TypeChecks.toByte(workstationLen, 7);
        message [pos + 1] = TypeChecks.toByte(workstationLen >> 8, 9);
        message [pos + 2] = message [pos + 0];
        message [pos + 3] = message [pos + 1];
        message [pos + 4] = TypeChecks.toByte(workstationPos, 7);
        message [pos + 5] = TypeChecks.toByte(workstationPos >> 8, 9);

        pos += 8;

        short domainLen = TypeChecks.toShort(domainBytes.length, 9);

        message [pos + 0] = TypeChecks.toByte(domainLen, 7);
        message [pos + 1] = TypeChecks.toByte(domainLen >> 8, 9);
        message [pos + 2] = message [pos + 0];
        message [pos + 3] = message [pos + 1];
        message [pos + 4] = TypeChecks.toByte(domainPos, 7);
        message [pos + 5] = TypeChecks.toByte(domainPos >> 8, 9);

        // Bytes 56 and 57 hold the total message length, cut to 16 bits.
        pos = 56;
        short len = TypeChecks.toShort(message.length, 9);
        message [pos + 0] = TypeChecks.toByte(len, 7);
        message [pos + 1] = TypeChecks.toByte(len >> 8, 9);

        int flags = this.getFlags();

        // Flags are written least significant byte first into bytes 60 to 63, where decode reads
        // them.
        message [60] = TypeChecks.toByte(flags, 9);
        message [61] = TypeChecks.toByte(TypeChecks.toUnsigned(TypeChecks.toUnsigned(TypeChecks.toUnsigned(flags, 9), 10) >> 8, 10), 10);
        message [62] = TypeChecks.toByte(TypeChecks.toUnsigned(TypeChecks.toUnsigned(TypeChecks.toUnsigned(flags, 9), 10) >> 16, 10), 10);
        message [63] = TypeChecks.toByte(TypeChecks.toUnsigned(TypeChecks.toUnsigned(TypeChecks.toUnsigned(flags, 9), 10) >> 24, 10), 10);
        // Payload copies use the positions computed above; each response array is zeroed once it
        // has been copied into the message.
        BlockCopyHelper.copyBytes(userNameBytes, 0, message, 64, userNameBytes.length);
        BlockCopyHelper.copyBytes(workstationBytes, 0, message, workstationPos, workstationBytes.length);
        BlockCopyHelper.copyBytes(domainBytes, 0, message, domainPos, domainBytes.length);
        if (lmResponse != null) {
            BlockCopyHelper.copyBytes(lmResponse, 0, message, lmPos, lmResponse.length);
            ArrayHolder.clear(lmResponse, 0, lmResponse.length);
        }
        BlockCopyHelper.copyBytes(ntResponse, 0, message, ntPos, ntResponse.length);
        ArrayHolder.clear(ntResponse, 0, ntResponse.length);

        return message;
    }
}
