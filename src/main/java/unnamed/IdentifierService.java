/*
 * Binder interface for a remote service that reports whether it is supported and returns three
 * identifier strings. Stub.asInterface returns the in-process implementation when the binder has
 * one; otherwise it wraps the binder in Proxy, which marshals each call as a transaction with an
 * interface token and reads the reply. Transaction codes are 1 for isSupported and 3, 4 and 5 for
 * getAaid, getVaid and getOaid. If transact returns false and a default implementation is set, the
 * call goes to it instead.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdentifierService extends IInterface {
    boolean isSupported() throws RemoteException;

    String getAaid() throws RemoteException;

    String getVaid() throws RemoteException;

    String getOaid() throws RemoteException;

    abstract class Stub extends Binder implements IdentifierService {
        /**
         * Computed once when the class is initialised, using key 114.
         */
        private static final String DESCRIPTOR = decodeDescriptor("", 114);

        public static IdentifierService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }


        // 解码十六进制形式的混淆字符串，每个字节与前一字节及密钥异或
        private static String decodeDescriptor(String encoded, int key) {
            try {
                // Two input characters form one byte, so an odd trailing character is ignored.
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[length];

                for (int i = 0; i < length; ++i) {
                    bytes[i] = (byte) ("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]));
                }

                // With key 114 the mask is 115 ^ 114 = 1.
                byte mask = (byte) (115 ^ key);
                // Only the first byte uses the fixed 9; each later byte is XORed with the previous
                // decoded byte and the mask, so bytes must be decoded in order.
                bytes[0] = (byte) (bytes[0] ^ 9);
                byte previous = bytes[0];

                for (int i = 1; i < length; ++i) {
                    bytes[i] = (byte) (previous ^ bytes[i] ^ mask);
                    previous = bytes[i];
                }

                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static IdentifierService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // The descriptor is decoded with key 25. A local object that implements
                // IdentifierService is used directly, avoiding marshalling.
                IInterface localInterface = binder.queryLocalInterface(decodeDescriptor("", 25));
                return localInterface != null && localInterface instanceof IdentifierService ? (IdentifierService) localInterface : new Proxy(binder);
            }
        }

        private static class Proxy implements IdentifierService {
            private IBinder mRemote;
            /**
             * Used only when transact returns false; while it is null there is no fallback.
             */
            public static IdentifierService sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            // 解码十六进制形式的混淆字符串，每个字节与前一字节及密钥异或
            private static String decodeToken(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];

                    for (int i = 0; i < length; ++i) {
                        bytes[i] = (byte) ("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]));
                    }

                    // With key 12 the mask is 120 ^ 12 = 116, and the first byte is XORed with 70
                    // only.
                    byte mask = (byte) (120 ^ key);
                    bytes[0] = (byte) (bytes[0] ^ 70);
                    byte previous = bytes[0];

                    for (int i = 1; i < length; ++i) {
                        bytes[i] = (byte) (previous ^ bytes[i] ^ mask);
                        previous = bytes[i];
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(decodeToken("", 12));
                    // transact returns false when the remote side does not handle the code; the
                    // default implementation then answers, if one is set.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isSupported();
                    }

                    // Rethrows any exception the remote side wrote before the result is read.
                    reply.readException();
                    // Any nonzero int means supported.
                    return reply.readInt() != 0;
                } finally {
                    // Both Parcels go back to the pool on every path, including exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(decodeToken("", 93));
                    // Code 3 is the getAaid transaction; the reply carries a string.
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAaid();
                    }

                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getVaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(decodeToken("", 52));
                    // Code 4 is the getVaid transaction.
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVaid();
                    }

                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(decodeToken("", 56));
                    // Code 5 is the getOaid transaction.
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOaid();
                    }

                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
