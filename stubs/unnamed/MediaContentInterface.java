// Stand-in for the Play-services ads IMediaContent interface that MediaContentStub serves.
package unnamed;

import android.os.IInterface;

public interface MediaContentInterface {
    float getAspectRatio();

    void setMediaView(ObjectWrapper mediaView);

    IInterface getVideoController();

    float getDuration();

    float getCurrentTime();

    IInterface getMainImage();

    boolean hasVideoContent();

    void setOnMediaContentChangedListener(MediaContentChangedListener listener);
}
