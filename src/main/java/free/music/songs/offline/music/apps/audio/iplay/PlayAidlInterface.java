/*
 * Receives playback updates across a Binder: the nested stub unpacks transaction 1 into one
 * updatePlayback call, which a concrete subclass implements. Callers in other processes must write
 * the six values in the same order the stub reads them.
 */
package free.music.songs.offline.music.apps.audio.iplay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PlayAidlInterface extends IInterface {

    abstract class PlayAidlStub extends Binder implements PlayAidlInterface {

        public PlayAidlStub() {
            // Registering the descriptor lets a same-process queryLocalInterface return this
            // object instead of a proxy.
            this.attachInterface(this, "free.music.songs.offline.music.apps.audio.iplay.IPlayAidlInterface");
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("free.music.songs.offline.music.apps.audio.iplay.IPlayAidlInterface");
                    return true;
                case 1:
                    data.enforceInterface("free.music.songs.offline.music.apps.audio.iplay.IPlayAidlInterface");
                    // The values are read as int, long, int, float, double, string; the boolean
                    // travels as an int, so any nonzero value means true.
                    this.updatePlayback(data.readInt(), data.readLong(), 0 != data.readInt(), data.readFloat(), data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }
    }

    void updatePlayback(int state, long position, boolean playWhenReady, float speed, double buffered, String mediaPath) throws RemoteException;

}
