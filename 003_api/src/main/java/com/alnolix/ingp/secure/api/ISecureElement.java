/*
 * Defines a Binder IPC contract for getting key handles from a secure element service and for
 * checking keys, deleting keys and raising a KSN. On the caller side, Stub.asInterface returns
 * either the local object or a Proxy. The Proxy writes the interface token and arguments into a
 * Parcel, sends it under a numbered transaction code, and reads back an exception marker and then
 * the result. On the service side, Stub.onTransact reads the same fields in the same order, calls
 * the abstract method and writes the reply. Proxy writes and onTransact reads must match field by
 * field, and both sides must agree on the codes. A process-wide fallback set once through
 * setDefaultImpl serves proxy calls the remote does not handle; Default returns null from every
 * method with a result and does nothing in deleteKey.
 */
package com.alnolix.ingp.secure.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Entry point to access the secure element and manage its keys.
 */

public interface ISecureElement extends IInterface
{
    /**
     * Each getter here returns a handle object passed across Binder, not key material; when the
     * service yields null, onTransact writes a null binder in its place.
     */
    IKeyEncryptionKey getKeyEncryptionKey(String keyId) throws RemoteException;
    IPinKey getPinKey(String keyId) throws RemoteException;
    IMacKey getMacKey(String keyId) throws RemoteException;
    IDataEncryptionKey getDataEncryptionKey(String keyId) throws RemoteException;
    IDukptKeyset getDukptKeys(String keyId) throws RemoteException;
    /**
     * The result travels as a byte array; a null array on the service side is written by
     * writeByteArray as a negative length, which createByteArray on the proxy side turns back into
     * null.
     */
    byte[] increaseKsn(String keyId) throws RemoteException;
    /**
     * keySystem and keyUsage may each be null; on the wire every one is preceded by an int
     * presence flag, 1 when a body follows and 0 when it is null.
     */
    PKeyStatus checkKey(String keyId, PKeySystem keySystem, PKeyUsage keyUsage) throws RemoteException;
    void deleteKey(String keyId, PKeySystem keySystem) throws RemoteException;
    /**
     * This is the only call that carries no key identifier: its transaction holds just the
     * interface token.
     */
    IOfflinePinEntry getOfflinePinEntry() throws RemoteException;
    IChapterXKey getChapterXKey(String keyId) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements ISecureElement
    {
        /**
         * Every proxy call writes this token first and every onTransact case checks it with
         * enforceInterface, which throws SecurityException on a mismatch, so both sides must use
         * the same string.
         */
        private static final String DESCRIPTOR = "com.alnolix.ingp.secure.api.ISecureElement";

        /** Construct the stub and attach it to the interface. */
        public Stub()
        {
            // Registering the stub under DESCRIPTOR makes queryLocalInterface return this object
            // in the same process, which lets asInterface skip the Proxy and call methods
            // directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.alnolix.ingp.secure.api.ISecureElement interface,
         * generating a proxy if needed.
         */
        public static ISecureElement asInterface(IBinder obj)
        {
            // A null binder yields null rather than a Proxy around nothing.
            if ((obj==null)) {
                return null;
            }
            // In the service's own process the lookup finds the stub itself, so calls become plain
            // Java calls with no parceling; the instanceof check guards against another object
            // being registered under the same descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof ISecureElement))) {
                return ((ISecureElement)iin);
            }
            // For a binder from another process the lookup yields nothing, so calls are marshalled
            // through a Proxy.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            // The stub is itself the Binder, so it hands out itself; the Proxy instead hands out
            // the remote binder it wraps.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // Each case reads arguments in exactly the order the matching Proxy method wrote them,
            // calls the implementation, then writes the reply.
            switch (code)
            {
                case TRANSACTION_getKeyEncryptionKey: {
                    // Rejects the call if the caller's interface token differs from DESCRIPTOR,
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String keyId = data.readString();
                    IKeyEncryptionKey _result = this.getKeyEncryptionKey(keyId);
                    // The no-exception marker must precede the result because the proxy calls
                    // readException before it reads anything else.
                    reply.writeNoException();
                    // A null handle is sent as a null binder; otherwise the handle's binder is
                    // sent so the caller can make further calls on it.
                    reply.writeStrongBinder(((_result!=null)?(_result.asBinder()):(null)));
                    return true;
                }
                case TRANSACTION_getPinKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String keyId = data.readString();
                    IPinKey _result = this.getPinKey(keyId);
                    reply.writeNoException();
                    reply.writeStrongBinder(((_result!=null)?(_result.asBinder()):(null)));
                    return true;
                }
                case TRANSACTION_getMacKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String keyId = data.readString();
                    IMacKey _result = this.getMacKey(keyId);
                    reply.writeNoException();
                    reply.writeStrongBinder(((_result!=null)?(_result.asBinder()):(null)));
                    return true;
                }
                case TRANSACTION_getDataEncryptionKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String keyId = data.readString();
                    IDataEncryptionKey _result = this.getDataEncryptionKey(keyId);
                    reply.writeNoException();
                    reply.writeStrongBinder(((_result!=null)?(_result.asBinder()):(null)));
                    return true;
                }
                case TRANSACTION_getDukptKeys: {
                    data.enforceInterface(DESCRIPTOR);
                    String keyId = data.readString();
                    IDukptKeyset _result = this.getDukptKeys(keyId);
                    reply.writeNoException();
                    reply.writeStrongBinder(((_result!=null)?(_result.asBinder()):(null)));
                    return true;
                }
                case TRANSACTION_increaseKsn: {
                    data.enforceInterface(DESCRIPTOR);
                    String keyId = data.readString();
                    byte[] _result = this.increaseKsn(keyId);
                    reply.writeNoException();
                    // The caller reads this back with createByteArray, so length and bytes arrive
                    // together.
                    reply.writeByteArray(_result);
                    return true;
                }

                case TRANSACTION_checkKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String keyId = data.readString();
                    PKeySystem keySystem;
                    // Reads the presence flag the proxy wrote; for example, a proxy call with
                    // keySystem null writes 0, this branch sets null and skips createFromParcel,
                    // and the next int read is the keyUsage flag.
                    if ((0!=data.readInt()))
                        keySystem = PKeySystem.CREATOR.createFromParcel(data);
                    else
                        keySystem = null;

                    PKeyUsage keyUsage;
                    // Same flag scheme for keyUsage; it is read only after keySystem's flag and
                    // body have been consumed, matching the proxy's write order.
                    if ((0!=data.readInt()))
                        keyUsage = PKeyUsage.CREATOR.createFromParcel(data);
                    else
                        keyUsage = null;

                    PKeyStatus _result = this.checkKey(keyId, keySystem, keyUsage);
                    reply.writeNoException();
                    // The status goes back under the same scheme: 1 and the body, or 0 for null,
                    // which the proxy's checkKey decodes.
                    if ((_result!=null)) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the object it is being written as a
                        // method result.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // deleteKey reads the key id and one flagged key system, no usage; the reply holds
                // only the exception marker.
                case TRANSACTION_deleteKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String keyId = data.readString();
                    PKeySystem keySystem;
                    if ((0!=data.readInt()))
                        keySystem = PKeySystem.CREATOR.createFromParcel(data);
                    else
                        keySystem = null;
                    this.deleteKey(keyId, keySystem);
                    reply.writeNoException();
                    return true;
                }
                // No key id is read here because the proxy's getOfflinePinEntry writes only the
                // token.
                case TRANSACTION_getOfflinePinEntry: {
                    data.enforceInterface(DESCRIPTOR);
                    IOfflinePinEntry _result = this.getOfflinePinEntry();
                    reply.writeNoException();
                    reply.writeStrongBinder(((_result!=null)?(_result.asBinder()):(null)));
                    return true;
                }
                case TRANSACTION_getChapterXKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String keyId = data.readString();
                    IChapterXKey _result = this.getChapterXKey(keyId);
                    reply.writeNoException();
                    reply.writeStrongBinder(((_result!=null)?(_result.asBinder()):(null)));
                    return true;
                }
                // Answers a query for the interface name with DESCRIPTOR; this case reads nothing
                // from data.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                default: {
                    // Codes not listed above go to Binder.onTransact, which handles framework
                    // codes and otherwise returns false.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Wraps a remote binder; every method obtains two Parcels, writes token and arguments,
         * transacts, reads the exception marker and result, and recycles both Parcels in finally.
         */
        private static class Proxy implements ISecureElement
        {
            /**
             * The binder of the service; all calls go through it.
             */
            private IBinder mRemote;
            Proxy(IBinder remote)
            {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                // Returns the wrapped remote binder, so passing it back into asInterface produces
                // a Proxy for the same service.
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            /**
             * gets an instance an IKeyEncryptionKey, allows to manage the key used to encrypt other keys
             *  @param keyId  Key identifier
             *  @return an IKeyEncryptionKey instance
             */

            @Override
            public IKeyEncryptionKey getKeyEncryptionKey(String keyId) throws RemoteException
            {
                // Both Parcels come from a shared pool and are recycled in finally, which also
                // runs on the default-impl return and when readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IKeyEncryptionKey _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyId);
                    // Flags 0 make this a blocking call that waits for the service's reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getKeyEncryptionKey, _data, _reply, 0);
                    // When transact reports false and a default implementation has been set, the
                    // call goes to that implementation with the same argument instead of reading
                    // the reply.
                    if (!_status && ISecureElement.Stub.getDefaultImpl() != null) {
                        return ISecureElement.Stub.getDefaultImpl().getKeyEncryptionKey(keyId);
                    }
                    // Rethrows any exception the service wrote in place of the marker, before the
                    // result is read.
                    _reply.readException();
                    // Turns the returned binder into an IKeyEncryptionKey handle.
                    _result = IKeyEncryptionKey.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * gets an instance an IPinKey, allows to manage the key used to encrypt the PIN
             *  @param keyId  Key identifier
             *  @return an IPinKey instance
             */

            @Override
            public IPinKey getPinKey(String keyId) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IPinKey _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyId);
                    // Same sequence as getKeyEncryptionKey, under code FIRST_CALL_TRANSACTION + 1.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getPinKey, _data, _reply, 0);
                    if (!_status && ISecureElement.Stub.getDefaultImpl() != null) {
                        return ISecureElement.Stub.getDefaultImpl().getPinKey(keyId);
                    }
                    _reply.readException();
                    _result = IPinKey.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * gets an instance an IMacKey, allows to manage the key used to verify data integrity
             *  @param keyId  Key identifier
             *  @return an IMacKey instance
             */

            @Override
            public IMacKey getMacKey(String keyId) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IMacKey _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyId);
                    // Code FIRST_CALL_TRANSACTION + 2; the stub answers under the matching case
                    // with a MAC key handle.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getMacKey, _data, _reply, 0);
                    if (!_status && ISecureElement.Stub.getDefaultImpl() != null) {
                        return ISecureElement.Stub.getDefaultImpl().getMacKey(keyId);
                    }
                    _reply.readException();
                    _result = IMacKey.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * gets an instance an IDataEncryptionKey, allows to manage the key used to encrypt and decrypt data
             *  @param keyId  Key identifier
             *  @return an IDataEncryptionKey instance
             */

            @Override
            public IDataEncryptionKey getDataEncryptionKey(String keyId) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IDataEncryptionKey _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyId);
                    // Code FIRST_CALL_TRANSACTION + 3, for the data encryption key handle.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getDataEncryptionKey, _data, _reply, 0);
                    if (!_status && ISecureElement.Stub.getDefaultImpl() != null) {
                        return ISecureElement.Stub.getDefaultImpl().getDataEncryptionKey(keyId);
                    }
                    _reply.readException();
                    _result = IDataEncryptionKey.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * gets an instance a DukptKeyset, allows to manage a DUKPT keyset.
             *  @param keyId  Key identifier
             *  @return an IDukptKeyset instance
             */

            @Override
            public IDukptKeyset getDukptKeys(String keyId) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IDukptKeyset _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyId);
                    // Code FIRST_CALL_TRANSACTION + 4; the reply carries a keyset handle rather
                    // than a single key.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getDukptKeys, _data, _reply, 0);
                    if (!_status && ISecureElement.Stub.getDefaultImpl() != null) {
                        return ISecureElement.Stub.getDefaultImpl().getDukptKeys(keyId);
                    }
                    _reply.readException();
                    _result = IDukptKeyset.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * increases the KSN of a given DUKPT key
             *  @param keyId Key identifier
             *  @return the KSN of that key as a byte array
             */

            @Override
            public byte[] increaseKsn(String keyId) throws RemoteException
            {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyId);
                    // Unlike the getters, this call returns data, not a handle.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_increaseKsn, _data, _reply, 0);
                    if (!_status && ISecureElement.Stub.getDefaultImpl() != null) {
                        return ISecureElement.Stub.getDefaultImpl().increaseKsn(keyId);
                    }
                    _reply.readException();
                    // Reads the length-prefixed array the stub wrote; a negative length yields
                    // null.
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
            * Check if a key ID exists and returns its status and attributes
            * @param keyId Key identifier
            * @param keySystem Key system
            * @param keyUsage Key usage and algorithm(s).
            */

            @Override
            public PKeyStatus checkKey(String keyId, PKeySystem keySystem, PKeyUsage keyUsage) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PKeyStatus _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyId);
                    // Writes 1 and the body when keySystem is set, or 0 alone when it is null,
                    // matching the stub's read at its first flag.
                    if ((keySystem!=null)) {
                        _data.writeInt(1);
                        keySystem.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The keyUsage flag must come after keySystem's flag and body, since the stub
                    // reads them in that order.
                    if ((keyUsage!=null)) {
                        _data.writeInt(1);
                        keyUsage.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_checkKey, _data, _reply, 0);
                    if (!_status && ISecureElement.Stub.getDefaultImpl() != null) {
                        return ISecureElement.Stub.getDefaultImpl().checkKey(keyId, keySystem, keyUsage);
                    }
                    _reply.readException();
                    // Decodes the status flag: nonzero means a PKeyStatus body follows, 0 means
                    // the service returned null.
                    if ((0!=_reply.readInt())) {
                        _result = PKeyStatus.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
            * Delete a key in a key system
            * @param keyId Key identifier
            * @param keySystem Key system
            */

            @Override
            public void deleteKey(String keyId, PKeySystem keySystem) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyId);
                    // Only the key system is sent with the id; there is no usage argument for
                    // deletion.
                    if ((keySystem!=null)) {
                        _data.writeInt(1);
                        keySystem.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_deleteKey, _data, _reply, 0);
                    if (!_status && ISecureElement.Stub.getDefaultImpl() != null) {
                        // The default handles the delete, and the explicit return skips
                        // readException on the unused reply.
                        ISecureElement.Stub.getDefaultImpl().deleteKey(keyId, keySystem);
                        return;
                    }
                    // The reply carries nothing but the exception marker, so this call only
                    // surfaces service-side failures.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
            * Get interface for offline PIN entry
            * @return the IOfflinePinEntry interface
            */

            @Override
            public IOfflinePinEntry getOfflinePinEntry() throws RemoteException
            {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IOfflinePinEntry _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is written; no argument precedes the transact.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getOfflinePinEntry, _data, _reply, 0);
                    if (!_status && ISecureElement.Stub.getDefaultImpl() != null) {
                        return ISecureElement.Stub.getDefaultImpl().getOfflinePinEntry();
                    }
                    _reply.readException();
                    _result = IOfflinePinEntry.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
            * Interface to the ChapterX algorithm
            *  @param keyId Key identifier
            *  @return ChapterX interface
            */

            @Override
            public IChapterXKey getChapterXKey(String keyId) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IChapterXKey _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyId);
                    // Code FIRST_CALL_TRANSACTION + 9, the last code in the table.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getChapterXKey, _data, _reply, 0);
                    if (!_status && ISecureElement.Stub.getDefaultImpl() != null) {
                        return ISecureElement.Stub.getDefaultImpl().getChapterXKey(keyId);
                    }
                    _reply.readException();
                    _result = IChapterXKey.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Shared by every Proxy in the process and read on each fallback; setDefaultImpl is
             * what fills it.
             */
            public static ISecureElement sDefaultImpl;
        }
        /**
         * Codes are FIRST_CALL_TRANSACTION plus a fixed index; both processes must use the same
         * table, since renumbering one side would route, say, checkKey (index 6) into another
         * case.
         */
        static final int TRANSACTION_getKeyEncryptionKey = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_getPinKey = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getMacKey = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getDataEncryptionKey = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getDukptKeys = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_increaseKsn = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_checkKey = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_deleteKey = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getOfflinePinEntry = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_getChapterXKey = (IBinder.FIRST_CALL_TRANSACTION + 9);

        /**
         * Only the first non-null implementation is kept; a null argument or any later call
         * returns false and leaves the current one in place.
         */
        public static boolean setDefaultImpl(ISecureElement impl)
        {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ISecureElement getDefaultImpl()
        {
            // Returns null until setDefaultImpl has succeeded, which disables the proxy fallback.
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /** Default implementation for ISecureElement. */
    class Default implements ISecureElement
    {
        /**
         * gets an instance an IKeyEncryptionKey, allows to manage the key used to encrypt other keys
         *  @param keyId  Key identifier
         *  @return an IKeyEncryptionKey instance
         */

        @Override
        public IKeyEncryptionKey getKeyEncryptionKey(String keyId) throws RemoteException
        {
            // A call that reaches this via the proxy fallback gets no handle, as if the service
            // had returned null.
            return null;
        }

        /**
         * gets an instance an IPinKey, allows to manage the key used to encrypt the PIN
         *  @param keyId  Key identifier
         *  @return an IPinKey instance
         */

        @Override
        public IPinKey getPinKey(String keyId) throws RemoteException
        {
            return null;
        }

        /**
         * gets an instance an IMacKey, allows to manage the key used to verify data integrity
         *  @param keyId  Key identifier
         *  @return an IMacKey instance
         */

        @Override
        public IMacKey getMacKey(String keyId) throws RemoteException
        {
            return null;
        }

        /**
         * gets an instance an IDataEncryptionKey, allows to manage the key used to encrypt and decrypt data
         *  @param keyId  Key identifier
         *  @return an IDataEncryptionKey instance
         */

        @Override
        public IDataEncryptionKey getDataEncryptionKey(String keyId) throws RemoteException
        {
            return null;
        }

        /**
         * gets an instance a DukptKeyset, allows to manage a DUKPT keyset.
         *  @param keyId  Key identifier
         *  @return an IDukptKeyset instance
         */

        @Override
        public IDukptKeyset getDukptKeys(String keyId) throws RemoteException
        {
            return null;
        }

        /**
         * increases the KSN of a given DUKPT key
         *  @param keyId Key identifier
         *  @return the KSN of that key as a byte array
         */

        @Override
        public byte[] increaseKsn(String keyId) throws RemoteException
        {
            // A null array here is what a proxy caller receives in place of the KSN.
            return null;
        }

        /**
        * Check if a key ID exists and returns its status and attributes
        * @param keyId Key identifier
        * @param keySystem Key system
        * @param keyUsage Key usage and algorithm(s).
        */

        @Override
        public PKeyStatus checkKey(String keyId, PKeySystem keySystem, PKeyUsage keyUsage) throws RemoteException
        {
            // Returning null matches the 0 flag case: no status is available.
            return null;
        }

        /**
        * Delete a key in a key system
        * @param keyId Key identifier
        * @param keySystem Key system
        */

        @Override
        public void deleteKey(String keyId, PKeySystem keySystem) throws RemoteException
        {
        }

        /**
        * Get interface for offline PIN entry
        * @return the IOfflinePinEntry interface
        */

        @Override
        public IOfflinePinEntry getOfflinePinEntry() throws RemoteException
        {
            // No offline PIN entry handle is offered by this fallback.
            return null;
        }

        /**
        * Interface to the ChapterX algorithm
        *  @param keyId Key identifier
        *  @return ChapterX interface
        */

        @Override
        public IChapterXKey getChapterXKey(String keyId) throws RemoteException
        {
            // Like the other getters in Default, no handle is returned.
            return null;
        }

        @Override
        public IBinder asBinder()
        {
            // No binder stands behind this object; it acts only as a local fallback and cannot be
            // reached from another process.
            return null;
        }
    }
}
