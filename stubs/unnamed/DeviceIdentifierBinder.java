package unnamed;

import android.os.Binder;
import android.os.Parcel;

/**
 * Stand-in for the device's identifier service (a device, not rebuilt): a local binder that
 * answers IdentifierService's transactions with the ids it was given.
 */
public class DeviceIdentifierBinder extends Binder {
    private final String oaid;
    private final String aaid;
    private final String vaid;

    public DeviceIdentifierBinder(String oaid, String aaid, String vaid) {
        this.oaid = oaid;
        this.aaid = aaid;
        this.vaid = vaid;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        reply.writeNoException();
        switch (code) {
            case 1:
                reply.writeInt(oaid != null ? 1 : 0);
                return true;
            case 3:
                reply.writeString(aaid);
                return true;
            case 4:
                reply.writeString(vaid);
                return true;
            case 5:
                reply.writeString(oaid);
                return true;
            default:
                return false;
        }
    }
}
