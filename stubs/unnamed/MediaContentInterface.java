// Stand-in for the Play-services ads IMediaContent interface that MediaContentStub serves.
package unnamed;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MediaContentInterface {
    float getAspectRatio();

    void setMediaView(IObjectWrapper mediaView);

    IInterface getVideoController();

    float getDuration();

    float getCurrentTime();

    IInterface getMainImage();

    boolean hasVideoContent();

    void setOnMediaContentChangedListener(MediaContentChangedListener listener);
}
