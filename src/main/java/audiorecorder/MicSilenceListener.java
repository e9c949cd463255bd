/*
 * Carries one boolean silence notification across a Binder boundary. Stub.asInterface wraps a
 * received IBinder. It returns the local object if the binder is in the same process, and a Proxy
 * otherwise. The Proxy writes the interface token and the flag into a Parcel and sends transaction
 * 1. On the receiving side, Stub.onTransact checks the token, reads the flag back and calls
 * onSilenceChanged. A process-wide default implementation, which can be set only once, takes the
 * call when transact returns false.
 */
package audiorecorder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MicSilenceListener extends IInterface {

   abstract class Stub extends Binder implements MicSilenceListener {
      public static final String DESCRIPTOR = "com.didi.sdk.audiorecorder.IMicSilenceListener";
      public static final int TRANSACTION_onSilenceChanged = 1;

      public Stub() {
         attachInterface(this, "com.didi.sdk.audiorecorder.IMicSilenceListener");
      }

      /**
       * A null binder yields null. A same-process Stub is returned directly, so its calls skip
       * Parcel marshalling.
       */
      public static MicSilenceListener asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface("com.didi.sdk.audiorecorder.IMicSilenceListener");
            return (MicSilenceListener)(iin != null && iin instanceof MicSilenceListener ? (MicSilenceListener)iin : new Proxy(obj));
         }
      }

      /**
       * Only the first non-null implementation is kept. Later calls, and calls with null, return
       * false and change nothing.
       */
      public static boolean setDefaultImpl(MicSilenceListener impl) {
         if (Stub.Proxy.sDefaultImpl == null && impl != null) {
            Stub.Proxy.sDefaultImpl = impl;
            return true;
         } else {
            return false;
         }
      }

      public static MicSilenceListener getDefaultImpl() {
         return Stub.Proxy.sDefaultImpl;
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         if (code == 1) {
            data.enforceInterface("com.didi.sdk.audiorecorder.IMicSilenceListener");
            // The flag travels as an int, and any non-zero value reads as true, matching the 1/0
            // the Proxy writes.
            boolean _arg0 = data.readInt() != 0;
            this.onSilenceChanged(_arg0);
            reply.writeNoException();
            return true;
         } else if (code != 1598968902) {
            // Any code other than 1 and the descriptor query goes to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
         } else {
            // Answers a descriptor query by writing the interface name into the reply.
            reply.writeString("com.didi.sdk.audiorecorder.IMicSilenceListener");
            return true;
         }
      }

      public static class Proxy implements MicSilenceListener {
         public static MicSilenceListener sDefaultImpl;
         public IBinder mRemote;

         public Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.didi.sdk.audiorecorder.IMicSilenceListener";
         }

         @Override
         public void onSilenceChanged(boolean isSilent) throws RemoteException {
            // Both Parcels are recycled in the finally block, also when transact or readException
            // throws.
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.didi.sdk.audiorecorder.IMicSilenceListener");
               _data.writeInt(isSilent ? 1 : 0);
               // Flags 0 makes this a synchronous call that waits for the reply Parcel.
               boolean _status = this.mRemote.transact(1, _data, _reply, 0);
               // If transact returns false and a default implementation is set, the call runs on
               // that implementation instead. Otherwise any exception the remote side wrote is
               // rethrown here.
               if (_status || Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  return;
               }

               Stub.getDefaultImpl().onSilenceChanged(isSilent);
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }
      }
   }

   void onSilenceChanged(boolean isSilent) throws RemoteException;

   /**
    * A no-op listener whose asBinder returns null.
    */
   class DefaultImpl implements MicSilenceListener {
      @Override
      public IBinder asBinder() {
         return null;
      }

      @Override
      public void onSilenceChanged(boolean isSilent) throws RemoteException {
      }
   }
}
