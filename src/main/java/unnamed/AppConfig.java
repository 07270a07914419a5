package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.cytanex.storymaker.activity.HomeActivityPro;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Story-maker template state: the two flags record whether the last tap was on a locked template and
 * whether its reward was earned (the premium flag that hides the locks is AdConfig.isPremium).
 */
public class AppConfig {
    public static boolean lockedTemplateSelected;
    public static boolean rewardEarned;

    /**
     * Asks for the permission, then lets the story-maker home open the template (a null savePath
     * means a new story, otherwise the draft there). A permanent denial sends the user to the app
     * settings, as DraftStoryActivity does.
     */
    public static void requestPermissionAndOpen(Activity activity, String permission, String category, String template, String savePath) {
        Dexter.withActivity(activity)
                .withPermission(permission)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        ((HomeActivityPro) activity).prepareStory(category, template, savePath);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null)));
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }
}
