/*
 * Receives media-content calls over Binder. dispatchTransaction maps each transaction code to one
 * method, reads any argument from data, and writes the result to reply. Subclasses supply
 * getAspectRatio, setMediaView and the other methods it calls.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class MediaContentStub extends BinderBase implements MediaContentInterface {
  public MediaContentStub() {
    super("com.google.android.gms.ads.internal.formats.client.IMediaContent");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Each handled code writes the no-exception header before any result, so every reply is laid
    // out as header then value. Codes outside 2 to 9 return false and leave reply untouched.
    switch (code) {
      case 2:
        {
          float result = getAspectRatio();
          reply.writeNoException();
          reply.writeFloat(result);
          break;
        }
      case 3:
        {
          setMediaView(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          break;
        }
      case 4:
        {
          IInterface result = getVideoController();
          reply.writeNoException();
          ParcelHelper.writeInterface(reply, result);
          break;
        }
      case 5:
        {
          float result = getDuration();
          reply.writeNoException();
          reply.writeFloat(result);
          break;
        }
      case 6:
        {
          float result = getCurrentTime();
          reply.writeNoException();
          reply.writeFloat(result);
          break;
        }
      case 7:
        {
          IInterface result = getMainImage();
          reply.writeNoException();
          ParcelHelper.writeInterface(reply, result);
          break;
        }
      case 8:
        {
          boolean result = hasVideoContent();
          reply.writeNoException();
          ParcelHelper.writeBoolean(reply, result);
          break;
        }
      case 9:
        {
          IBinder binder = data.readStrongBinder();
          MediaContentChangedListener parcelable;
          // A null binder passes null on to the setter. Otherwise, a local object that already
          // implements MediaContentChangedListener is used directly, and any other binder is
          // wrapped in a new MediaContentChangedListener built around it.
          if (binder == null) {
            parcelable = null;
          } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnMediaContentChangedListener");
            if (iInterface instanceof MediaContentChangedListener) {
              parcelable = (MediaContentChangedListener) iInterface;
            } else {
              parcelable = new MediaContentChangedListener(binder);
            }
          }
          setOnMediaContentChangedListener(parcelable);
          reply.writeNoException();
          break;
        }
      default:
        return false;
    }
    return true;
  }
}
