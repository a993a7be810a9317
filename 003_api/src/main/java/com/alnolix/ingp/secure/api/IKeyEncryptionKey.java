package com.alnolix.ingp.secure.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Key Encryption Key interface
 */

public interface IKeyEncryptionKey extends IInterface {
    /**
     * Get the status of the keyset in this Key Encryption Key.
     * @return The Key Status of the keyset in this Key Encryption Key
     */
    PKeyStatus getKeyStatus() throws RemoteException;
    /**
     * Loads a Key Encryption Key.
     * @param keyId the Id of the Key Encryption Key to load
     * @param keyBlock key block containing the new key
     * @param keyBlockFormat key block format
     * @param kcv key checksum value identifying the key
     * @return PKeyStatus the result status
     */
    PKeyStatus loadKeyEncryptionKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv)
            throws RemoteException;
    /**
     * Loads a PIN key.
     * @param keyId id of the new key
     * @param keyBlock key block containing the new key
     * @param keyBlockFormat format of the key blocks
     * @param kcv key checksum value identifying the key
     */
    PKeyStatus loadPinKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv)
            throws RemoteException;
    /**
     * Loads a MAC key.
     * @param keyId id of the new key
     * @param keyBlock key block containing the new key
     * @param keyBlockFormat format of the key blocks
     * @param kcv key checksum value identifying the key
     */
    PKeyStatus loadMacKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv)
            throws RemoteException;
    /**
     * Loads a data key.
     * @param keyId id of the new key
     * @param keyBlock key block containing the new key
     * @param keyBlockFormat format of the key blocks
     * @param kcv key checksum value identifying the key
     */
    PKeyStatus loadDataKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv)
            throws RemoteException;
    /**
     * Loads a CBC MAC key.
     * @param keyId id of the new key
     * @param keyBlock key block containing the new key
     * @param keyBlockFormat format of the key blocks
     * @param kcv key checksum value identifying the key
     */
    PKeyStatus loadCbcMacKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv)
            throws RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IKeyEncryptionKey {
        /**
         * This string identifies the interface on both sides and must be identical in the client
         * and the service. It is the token checked by enforceInterface and the reply to
         * INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.alnolix.ingp.secure.api.IKeyEncryptionKey";
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface return this
            // object for same-process callers.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.alnolix.ingp.secure.api.IKeyEncryptionKey interface,
         * generating a proxy if needed.
         */
        public static IKeyEncryptionKey asInterface(IBinder obj) {
            // A null binder, for example one from a disconnected service, yields null rather than
            // a proxy.
            if (obj == null) {
                return null;
            }
            // In the same process, the binder is this Stub itself, so calls go straight to it
            // without parceling. The argument arrays are then passed by reference rather than
            // copied.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IKeyEncryptionKey) {
                return (IKeyEncryptionKey) iin;
            }
            // For a binder from another process, every call is marshalled through transact. A new
            // proxy is created on each call to asInterface.
            return new IKeyEncryptionKey.Stub.Proxy(obj);
        }

        @Override public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getKeyStatus: {
                    // Rejects the call with a SecurityException unless the caller's interface
                    // token equals DESCRIPTOR. Every case below repeats this before reading any
                    // argument.
                    data.enforceInterface(DESCRIPTOR);
                    PKeyStatus _result = this.getKeyStatus();
                    // This must be written before the result, because the proxy calls
                    // readException first and expects this header ahead of the payload.
                    reply.writeNoException();
                    // The result uses the same 1/0 presence flag as the arguments, so a null
                    // status from the implementation reaches the caller as null.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // The return-value flag tells the parcelable it is being written as a
                        // method result rather than as an argument.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_loadKeyEncryptionKey: {
                    // The read order below must mirror the proxy's write order exactly: string,
                    // byte array, presence flag, optional format, byte array. Reading one field
                    // out of order shifts every later field.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    byte[] _arg1;
                    _arg1 = data.createByteArray();
                    PKeyBlockFormat _arg2;
                    // A nonzero int means the proxy wrote a PKeyBlockFormat right after it. Zero
                    // means the caller passed null and nothing follows, so the implementation
                    // receives a null format.
                    if ((0!=data.readInt())) {
                        _arg2 = PKeyBlockFormat.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }
                    byte[] _arg3;
                    // The checksum is read after the format, because the proxy writes it last. A
                    // null array on the sending side arrives as null here, not as an empty array.
                    _arg3 = data.createByteArray();
                    PKeyStatus _result = this.loadKeyEncryptionKey(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_loadPinKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    byte[] _arg1;
                    _arg1 = data.createByteArray();
                    PKeyBlockFormat _arg2;
                    if ((0!=data.readInt())) {
                        _arg2 = PKeyBlockFormat.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }
                    byte[] _arg3;
                    _arg3 = data.createByteArray();
                    PKeyStatus _result = this.loadPinKey(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_loadMacKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    byte[] _arg1;
                    _arg1 = data.createByteArray();
                    PKeyBlockFormat _arg2;
                    if ((0!=data.readInt())) {
                        _arg2 = PKeyBlockFormat.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }
                    byte[] _arg3;
                    _arg3 = data.createByteArray();
                    PKeyStatus _result = this.loadMacKey(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_loadDataKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    byte[] _arg1;
                    _arg1 = data.createByteArray();
                    PKeyBlockFormat _arg2;
                    if ((0!=data.readInt())) {
                        _arg2 = PKeyBlockFormat.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }
                    byte[] _arg3;
                    _arg3 = data.createByteArray();
                    PKeyStatus _result = this.loadDataKey(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_loadCbcMacKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    byte[] _arg1;
                    _arg1 = data.createByteArray();
                    PKeyBlockFormat _arg2;
                    if ((0!=data.readInt())) {
                        _arg2 = PKeyBlockFormat.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }
                    byte[] _arg3;
                    _arg3 = data.createByteArray();
                    PKeyStatus _result = this.loadCbcMacKey(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Binder uses this code to ask for the descriptor, so the reply skips
                // enforceInterface and carries no exception header.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Codes not listed above go to Binder's own handling. For a code it does not know,
            // this returns false, and the proxy's transact then reports false.
            return super.onTransact(code, data, reply, flags);
        }
        private static class Proxy implements IKeyEncryptionKey {
            private IBinder mRemote;
            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Get the status of the keyset in this Key Encryption Key.
             * @return The Key Status of the keyset in this Key Encryption Key
             */
            @Override public PKeyStatus getKeyStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PKeyStatus _result;
                try {
                    // The service checks this token with enforceInterface, so it must be the first
                    // thing written, ahead of the arguments.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking two-way call. The reply parcel is filled before
                    // transact returns.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getKeyStatus, _data, _reply, 0);
                    // The registered default is used only when the remote reports the code as
                    // unhandled and a default has been set. Any other failure surfaces through
                    // readException or as a RemoteException from transact.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getKeyStatus();
                    }
                    // Rethrows an exception the remote side wrote in place of the no-exception
                    // header. It must come before reading the presence flag.
                    _reply.readException();
                    // Mirrors the stub's flag: 1 means a PKeyStatus follows, 0 means the service
                    // returned null.
                    if ((0!=_reply.readInt())) {
                        _result = PKeyStatus.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    // The parcels are recycled in finally so they return to the pool even when
                    // transact throws. The result is fully read out before this point, so nothing
                    // refers to the reply afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Loads a Key Encryption Key.
             * @param keyId the Id of the Key Encryption Key to load
             * @param keyBlock key block containing the new key
             * @param keyBlockFormat key block format
             * @param kcv key checksum value identifying the key
             * @return PKeyStatus the result status
             */
            @Override public PKeyStatus loadKeyEncryptionKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PKeyStatus _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyId);
                    _data.writeByteArray(keyBlock);
                    // Writes a 1/0 presence flag ahead of the optional format so the stub knows
                    // whether to read one. Null is allowed and is sent as a lone 0.
                    if ((keyBlockFormat!=null)) {
                        _data.writeInt(1);
                        keyBlockFormat.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    _data.writeByteArray(kcv);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_loadKeyEncryptionKey, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().loadKeyEncryptionKey(keyId, keyBlock, keyBlockFormat, kcv);
                    }
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = PKeyStatus.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Loads a PIN key.
             * @param keyId id of the new key
             * @param keyBlock key block containing the new key
             * @param keyBlockFormat format of the key blocks
             * @param kcv key checksum value identifying the key
             */
            @Override public PKeyStatus loadPinKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PKeyStatus _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyId);
                    _data.writeByteArray(keyBlock);
                    if ((keyBlockFormat!=null)) {
                        _data.writeInt(1);
                        keyBlockFormat.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    _data.writeByteArray(kcv);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_loadPinKey, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().loadPinKey(keyId, keyBlock, keyBlockFormat, kcv);
                    }
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = PKeyStatus.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Loads a MAC key.
             * @param keyId id of the new key
             * @param keyBlock key block containing the new key
             * @param keyBlockFormat format of the key blocks
             * @param kcv key checksum value identifying the key
             */
            @Override public PKeyStatus loadMacKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PKeyStatus _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyId);
                    _data.writeByteArray(keyBlock);
                    if ((keyBlockFormat!=null)) {
                        _data.writeInt(1);
                        keyBlockFormat.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    _data.writeByteArray(kcv);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_loadMacKey, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().loadMacKey(keyId, keyBlock, keyBlockFormat, kcv);
                    }
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = PKeyStatus.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Loads a data key.
             * @param keyId id of the new key
             * @param keyBlock key block containing the new key
             * @param keyBlockFormat format of the key blocks
             * @param kcv key checksum value identifying the key
             */
            @Override public PKeyStatus loadDataKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PKeyStatus _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyId);
                    _data.writeByteArray(keyBlock);
                    if ((keyBlockFormat!=null)) {
                        _data.writeInt(1);
                        keyBlockFormat.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    _data.writeByteArray(kcv);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_loadDataKey, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().loadDataKey(keyId, keyBlock, keyBlockFormat, kcv);
                    }
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = PKeyStatus.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Loads a CBC MAC key.
             * @param keyId id of the new key
             * @param keyBlock key block containing the new key
             * @param keyBlockFormat format of the key blocks
             * @param kcv key checksum value identifying the key
             */
            @Override public PKeyStatus loadCbcMacKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PKeyStatus _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyId);
                    _data.writeByteArray(keyBlock);
                    if ((keyBlockFormat!=null)) {
                        _data.writeInt(1);
                        keyBlockFormat.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    _data.writeByteArray(kcv);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_loadCbcMacKey, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().loadCbcMacKey(keyId, keyBlock, keyBlockFormat, kcv);
                    }
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = PKeyStatus.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * One static fallback is shared by all proxies in the process. It is written only
             * through setDefaultImpl and read by getDefaultImpl.
             */
            public static IKeyEncryptionKey sDefaultImpl;
        }
        /**
         * These codes are the wire contract for every call. Both ends must use the same value per
         * method, so inserting, removing or reordering a line here makes requests dispatch to a
         * different method on the other side.
         */
        static final int TRANSACTION_getKeyStatus = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_loadKeyEncryptionKey = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_loadPinKey = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_loadMacKey = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_loadDataKey = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_loadCbcMacKey = (IBinder.FIRST_CALL_TRANSACTION + 5);
        /**
         * Sets the fallback at most once. This returns false and leaves the current value in place
         * if impl is null or a fallback is already set, so a later call cannot replace the first
         * one.
         */
        public static boolean setDefaultImpl(IKeyEncryptionKey impl) {
            // The check and the assignment are not synchronized. Two threads registering at the
            // same time can both see null here.
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        public static IKeyEncryptionKey getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /** Default implementation for IKeyEncryptionKey. */
    class Default implements IKeyEncryptionKey {
        /**
         * Get the status of the keyset in this Key Encryption Key.
         * @return The Key Status of the keyset in this Key Encryption Key
         */
        @Override
        public PKeyStatus getKeyStatus() throws RemoteException {
            // Every method of this class returns null. A caller using it as the fallback gets null
            // instead of a status, so null must be handled like any other missing status.
            return null;
        }

        /**
         * Loads a Key Encryption Key.
         * @param keyId the Id of the Key Encryption Key to load
         * @param keyBlock key block containing the new key
         * @param keyBlockFormat key block format
         * @param kcv key checksum value identifying the key
         * @return PKeyStatus the result status
         */
        @Override
        public PKeyStatus loadKeyEncryptionKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv) throws RemoteException {
            return null;
        }

        /**
         * Loads a PIN key.
         * @param keyId id of the new key
         * @param keyBlock key block containing the new key
         * @param keyBlockFormat format of the key blocks
         * @param kcv key checksum value identifying the key
         */
        @Override
        public PKeyStatus loadPinKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv) throws RemoteException {
            return null;
        }

        /**
         * Loads a MAC key.
         * @param keyId id of the new key
         * @param keyBlock key block containing the new key
         * @param keyBlockFormat format of the key blocks
         * @param kcv key checksum value identifying the key
         */
        @Override
        public PKeyStatus loadMacKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv) throws RemoteException {
            return null;
        }

        /**
         * Loads a data key.
         * @param keyId id of the new key
         * @param keyBlock key block containing the new key
         * @param keyBlockFormat format of the key blocks
         * @param kcv key checksum value identifying the key
         */
        @Override
        public PKeyStatus loadDataKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv) throws RemoteException {
            return null;
        }

        /**
         * Loads a CBC MAC key.
         * @param keyId id of the new key
         * @param keyBlock key block containing the new key
         * @param keyBlockFormat format of the key blocks
         * @param kcv key checksum value identifying the key
         */
        @Override
        public PKeyStatus loadCbcMacKey(String keyId, byte[] keyBlock, PKeyBlockFormat keyBlockFormat, byte[] kcv) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            // No binder stands behind this class, so it cannot be passed across processes.
            return null;
        }

    }
}
