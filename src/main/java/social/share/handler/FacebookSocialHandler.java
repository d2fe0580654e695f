package social.share.handler;

import android.content.Intent;
import android.net.Uri;

import com.teltano.sugar.Sugar;
import com.teltano.sugar.SugarActivity;

import java.io.File;

/**
 * The default handler. Shares through Facebook's app when it is installed, else through the system
 * chooser. Facebook Login is not part of this build, so sign-in and sign-out answer "not signed in"
 * with the empty result.
 */
public class FacebookSocialHandler implements SocialHandler {
    static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private final SugarActivity activity;

    public FacebookSocialHandler(SugarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void signIn() {
        activity.reportFacebookSignIn("", "", "", "");
    }

    @Override
    public void signOut() {
        activity.reportFacebookSignIn("", "", "", "");
    }

    /**
     * Sends the title, the text with the link, and the image file when a path is given.
     */
    @Override
    public void share(int platform, String title, String text, String imagePath, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, url == null || url.isEmpty() ? text : text + " " + url);
        if (imagePath == null || imagePath.isEmpty()) {
            intent.setType("text/plain");
        } else {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        }
        if (Sugar.isAppInstalled(FACEBOOK_PACKAGE)) {
            intent.setPackage(FACEBOOK_PACKAGE);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, title));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
