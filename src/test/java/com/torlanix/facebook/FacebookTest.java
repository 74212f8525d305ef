/*
 * Checks the Facebook integration: the order of login listener callbacks, a deferred app link
 * steering the splash screen, and Graph calls for the app token, posts and photos answered by the
 * local BackendServer. Facebook's static state, meaning the login and the deferred link, is shared
 * between tests, so signOut clears both after each one.
 */
package com.torlanix.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.torlanix.BackendTestBase;
import com.torlanix.MainActivity;
import com.torlanix.WelcomePageActivity;
import com.torlanix.facebook.model.FBContainer;
import com.torlanix.facebook.model.FBLogin;

import io.reactivex.subscribers.TestSubscriber;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest extends BackendTestBase {

    @After
    public void signOut() {
        LoginManager.getInstance().logOut();
        // If left set, the link would steer the splash in any later test of this class.
        AppLinkData.setDeferredAppLink(null);
    }

    @Test
    public void loginSuccessThenLaterProfileReachTheListenerInOrder() {
        final List<String> heard = new ArrayList<>();
        FacebookSdkHelper helper = FacebookManager.getInstance().helper;
        // Records callback names in order so the sequence can be compared as a list.
        helper.listener = new LoginListener() {
            public void onLoginSuccess() { heard.add("success"); }
            public void onLoginCancel() { heard.add("cancel"); }
            public void onProfileChanged() { heard.add("profile"); }
            public void onLoginError() { heard.add("error"); }
        };
        AccessToken token = new AccessToken("user-token", Collections.singleton("public_profile"));
        // Set as the current token so that getToken reads it.
        AccessToken.setCurrentAccessToken(token);

        new LoginResultCallback(helper).onSuccess(new LoginResult(token));
        // Login success is reported at once, before any profile exists.
        assertEquals(Collections.singletonList("success"), heard);
        // Setting the profile afterwards reaches onProfileChanged through the helper.
        Profile.setCurrentProfile(new Profile("42", "Ann"));

        assertEquals(Arrays.asList("success", "profile"), heard);
        assertEquals("user-token", FacebookManager.getInstance().getToken());
    }

    @Test
    public void deferredLinkSetInTheStandInLeadsTheSplashToIt() throws Exception {
        Uri link = Uri.parse("https://localhost/salepage/101");
        // Must be set before the splash is built, so it is already there when start-up looks for a
        // deferred link.
        AppLinkData.setDeferredAppLink(link);
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);

        ShadowActivity splash = shadowOf(Robolectric.buildActivity(WelcomePageActivity.class).setup().get());
        // peek leaves the start queued, so getNextStartedActivity below can take it.
        waitFor(() -> splash.peekNextStartedActivity() != null);

        Intent next = splash.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The deferred link becomes MainActivity's data.
        assertEquals(link, next.getData());
    }

    @Test
    public void appTokenPostsAndPhotosComeFromTheGraphAndAWrongSecretErrors() throws Exception {
        TestSubscriber<FBLogin> token = FacebookSdkHelper.fetchAppToken("2230511001", "fb-app-secret").test();
        waitFor(() -> token.valueCount() == 1);
        // The app token from the first call authorises both later Graph calls.
        TestSubscriber<FBContainer> posts = FacebookSdkHelper.fetchPosts("torlanix", token.values().get(0).accessToken).test();
        waitFor(() -> posts.valueCount() == 1);
        assertEquals(2, posts.values().get(0).data.size());
        assertEquals("New tea cups are in the shop", posts.values().get(0).data.get(0).message);
        TestSubscriber<String> photos = FacebookSdkHelper.fetchPhotos("7001", token.values().get(0).accessToken).test();
        waitFor(() -> photos.valueCount() == 1);
        // The photo response is a string that contains the image path for the id.
        assertTrue(photos.values().get(0).contains("/img/7001.png"));

        TestSubscriber<FBLogin> refused = FacebookSdkHelper.fetchAppToken("2230511001", "wrong").test();
        waitFor(() -> refused.errorCount() == 1);
        // A wrong secret comes back as an HTTP 400 error, not as an empty value.
        refused.assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 400);
    }
}
