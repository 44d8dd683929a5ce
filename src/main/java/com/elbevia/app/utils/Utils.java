/*
 * Static helpers shared across the app: builders for remote image URLs and bundled asset URIs,
 * launchers for legal web pages, sharing and store links, login input checks, and date and text
 * formatting. Several remote image builders pass the item name through processUKSuffix, so
 * UK-marked names map onto the base file name. The storefront and legal-page helpers read the
 * current shop from DSCShop.
 */
package com.elbevia.app.utils;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.elbevia.app.R;
import com.elbevia.app.model.StoreFrontItem;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.ui.activities.webview.SimpleWebViewActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class Utils {

    /**
     * Remote image URLs are folder plus name plus extension; builders that call processUKSuffix
     * strip UK markers first, while the others use the name verbatim.
     */
    public static Uri getStarterSetImage(String itemName) {
        return Uri.parse("https://assets.example/android/starter_sets/" + processUKSuffix(itemName) + ".png");
    }

    public static Uri getProductImageUri(String itemName) {
        // An empty name yields Uri.EMPTY instead of a URL ending in just '.png'.
        if (itemName.isEmpty())
            return Uri.EMPTY;
        return Uri.parse("https://assets.example/android/new_products/" + processUKSuffix(itemName) + ".png");
    }

    public static Uri getProductLifestyleUri(String itemName) {
        if (itemName.isEmpty())
            return Uri.EMPTY;
        return Uri.parse("https://assets.example/android/product_details/" +
                processUKSuffix(itemName )+ ".png");
    }

    public static Uri getIngredientsImageUri(String itemName) {
        return Uri.parse("https://assets.example/android/ingredients/" + itemName + ".png");
    }

    public static Uri getHowToUseImageUri(String itemName) {
        return Uri.parse("https://assets.example/android/how_to_use/" + itemName + ".png");
    }

    public static Uri getBenefitsImageUri(String itemName) {
        return Uri.parse("https://assets.example/android/value_props/" + itemName + ".png");
    }

    public static Uri getBrandVPImageUri(String itemName) {
        return Uri.parse("https://assets.example/android/brand_vp/" + itemName + ".png");
    }

    public static Uri getDrugsImageUri(String itemName) {
        return Uri.parse("https://assets.example/android/drugs/" + itemName + ".png");
    }

    public static Uri getFilterImageUri(String itemName) {
        return Uri.parse("https://assets.example/android/filters/" + itemName + ".png");
    }

    public static Uri getRemoteGiftingImageUri(String itemName) {
        return Uri.parse("https://assets.example/android/gifting/" + itemName + ".png");
    }

    /**
     * No extension is appended here, so the file name must carry its own, unlike the wooden
     * variant below, which adds '-00.jpg'.
     */
    public static Uri getGalleryImageThumbnailsUri(String fileName) {
        return Uri.parse(String.format("https://assets.example/android/new_thumbnails/%s",
                processUKSuffix(fileName)));
    }

    public static Uri getGalleryImageUri(String fileName) {
        return Uri.parse(String.format("https://assets.example/android/new_gallery/%s",
                processUKSuffix(fileName)));
    }

    public static Uri getGalleryImageWoodenUri(String fileName) {
        return Uri.parse(String.format("https://assets.example/android/new_gallery/%s-00.jpg",
                processUKSuffix(fileName)));
    }

    public static Uri getHowItWorksUri(String itemName) {
        return Uri.parse(String.format("https://assets.example/android/how_it_works/%s.png", itemName));
    }

    @Deprecated
    public static Uri getStorefrontAssetImageUri(String imageName) {
        // Only these four storefront images have UK versions; for example 'oral-care' in the uk
        // shop resolves to sf_oral-care_uk.png, and in any other shop to sf_oral-care.png.
        boolean hasLocaleSpecificImage = StoreFrontItem.TRIAL_KITS.getStorefrontBackground().equals(imageName)
                || "dsc-goods".equals(imageName)
                || "oral-care".equals(imageName)
                || "starter-sets".equals(imageName);
        String name = hasLocaleSpecificImage && DSCShop.getShopCode().equals("uk")
                ? imageName + "_uk"
                : imageName;
        return Uri.parse("https://assets.example/android/storefront/sf_" + name + ".png");
    }

    public static Uri getWoodBackgroundUri(String imageName) {
        return Uri.parse("https://assets.example/android/storefront/wood_" + imageName + ".png");
    }

    public static Uri getBladesAssetImage(String itemName) {
        // Bundled blade images are looked up by upper-cased name, so 'razor' loads
        // asset:/img/blades/RAZOR.png.
        return Uri.parse("asset:/img/blades/" + itemName.toUpperCase() + ".png");
    }

    private static Uri getAccountBladeImageUri(String itemName) {
        return Uri.parse("asset:/img/account/" + itemName + ".png");
    }

    public static Uri getSplashImageUri(String imgName) {
        return Uri.parse("asset:/img/splash/" + imgName + ".png");
    }

    /**
     * Picks the bundled account image by state, e.g. 'orders' with active true gives
     * asset:/img/account/orders-active.png.
     */
    public static Uri getAccountImageUri(String bladeName, Boolean active) {
        if (active) {
            return getAccountBladeImageUri(bladeName + "-active");
        }
        return getAccountBladeImageUri(bladeName + "-inactive");
    }

    public static String getImageNameWithoutExtension(String string) {
        // Cuts at the first dot, so 'hero.v2.png' gives 'hero'; null or a name without a dot gives
        // an empty string.
        if (string != null && string.contains("."))
            return string.substring(0, string.indexOf("."));
        else return "";
    }

    public static void startPrivacyActivity(Context context) {
        SimpleWebViewActivity.startActivity(context, DSCShop.getPrivacyUrl(), context.getString(R.string.privacy));
    }

    public static void startCCPADontSellActivity(Context context) {
        String privacyUrl = DSCShop.getCCPADontSellUrl();
        String title = context.getString(R.string.ccpa_dont_sell);
        SimpleWebViewActivity.startActivity(context, privacyUrl, title, true);
    }

    public static void startTermsOfUseActivity(Context context) {
        SimpleWebViewActivity.startActivity(context, DSCShop.getTermUrl(), context.getString(R.string.terms_of_use));
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String isValidInputWithError(String email, String password, Context context) {
        String validationError = null;
        // Checks run in the order email, password, network, and only the first failure's message
        // is returned; null means all three passed, so a bad email is reported even while offline.
        if (!Utils.isValidEmail(email))
            validationError = context.getResources().getString(R.string.login_email_invalid_txt);
        else if (!Utils.isValidPassword(password))
            validationError = context.getResources().getString(R.string.validation_short_password);
        else if (!ContextExtKt.isNetworkAvailable(context)) {
            validationError = context.getResources().getString(R.string.error_no_network);
        }
        if (validationError != null) {
            return validationError;
        }
        return null;
    }

    public static boolean isValidPassword(String password) {
        // Passwords need at least six characters.
        return !password.isEmpty() && password.length() > 5;
    }

    /**
     * Builds a synchronized map from alternating key/value arguments.
     **/
    public static Map<Object, Object> getSynchronizedMap(Object... items) {
        // Arguments are read in pairs, item 0 as key and item 1 as value, and so on; the count
        // must be even, since an odd count reads one past the end and throws. Fewer than two
        // arguments give an empty map, and a repeated key keeps its last value.
        Map<Object, Object> m = new HashMap<>();
        if (items.length >= 2) {
            for (int i = 0; i < items.length; i = i + 2) {
                m.put(items[i], items[i + 1]);
            }
        }
        return Collections.synchronizedMap(m);
    }

    public static Intent getSendReportIntent(File logFile) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("plain/text");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"beta@app.example"});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Android Beta Feedback");
        // The text carries device model, SDK level and a fixed build number; the log file is
        // attached as a stream only when one is given.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Model: " + Build.MODEL + "\n" +
                "OS: " + Build.VERSION.SDK_INT + "\n" +
                "Build: 2060505\n");
        if (logFile != null) {
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(logFile));
        }
        return sendIntent;
    }

    public static Uri getFrescoResourceUri(int resIdentifier) {
        // Produces a URI with the res scheme and the numeric resource id as its path.
        return new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resIdentifier))
                .build();
    }

    public static void copyToClipboard(Context ctx, String label, String value) {
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, value);
        clipboard.setPrimaryClip(clip);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String getLastDigitSuffix(int day) {
        // Days from 20 up are reduced to their last digit, so 21, 22, 23 and 31 get st, nd, rd,
        // st, while 11 to 13 stay below 20 and fall to th, as do endings 0 and 4 to 9.
        if (day >= 20) {
            day %= 10;
        }
        switch (day) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    public static String getPrettyDate(DateTime dateTime) {
        DateTime today = new DateTime();
        // Both ends are cut to midnight so the count is in whole calendar days: yesterday at 23:00
        // counts as 1 day even if only an hour has passed.
        int days = Days.daysBetween(dateTime.withTimeAtStartOfDay(), today.withTimeAtStartOfDay())
                .getDays();
        if (days == 0) {
            return "Today";
        } else if (days < 7) {
            return days + " days ago";
        } else if (today.getYear() == dateTime.getYear()) {
            // Older dates show a three-letter US month plus the day, e.g. 'Sep 4', with the year
            // appended only when it differs from the current one.
            return dateTime.monthOfYear().getAsText(Locale.US).substring(0, 3) + " " + dateTime.dayOfMonth().getAsText(Locale.US);
        } else {
            return dateTime.monthOfYear().getAsText(Locale.US).substring(0, 3) + " " + dateTime.dayOfMonth().getAsText(Locale.US) +
                    " " + dateTime.year().getAsText();
        }
    }

    public static void shareWithSms(Context context, String message) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // An smsto: URI with no number leaves the recipient unset; the text goes in the sms_body
        // extra.
        sendIntent.setData(Uri.parse("smsto:"));
        sendIntent.putExtra("sms_body", message);
        context.startActivity(sendIntent);
    }

    public static void shareWithTwitter(Context context, String text, String url) {
        final String twitterTextAndUrlIntent = "https://twitter.com/intent/tweet?text=%s&url=%s";
        try {

            String uri = String.format(twitterTextAndUrlIntent, urlEncode(text), urlEncode(url));
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // Among apps that handle the tweet URL, any package whose name contains 'twitter' is
            // pinned, the last match winning; with no match the intent stays open to any handler.
            final List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(sendIntent, 0);
            for (final ResolveInfo app : activities) {
                if (app.activityInfo.packageName.toLowerCase().contains("twitter")) {
                    sendIntent.setPackage(app.activityInfo.packageName);
                }
            }
            context.startActivity(sendIntent);
        } catch (final RuntimeException e) {
            // Any RuntimeException, including no handling activity or an encoding failure from
            // urlEncode, ends in this toast.
            Toast.makeText(context, context.getString(R.string.twitter_not_install), Toast.LENGTH_SHORT).show();
        }
    }

    public static String urlEncode(final String text) {
        try {
            // Encodes for a query string, so spaces become '+' and '&' becomes %26; the checked
            // exception is rethrown unchecked.
            return URLEncoder.encode(text, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            throw new RuntimeException("URLEncoder.encode() failed for " + text);
        }
    }

    public static void goToPlayStore(Context context) {
        // The market: URI targets the store app; if nothing handles it, the web store page for the
        // same package is opened instead.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static boolean isTestMode(Application application) {
        try {
            // Test mode is inferred from whether the test application class can be loaded; any
            // exception during loading means false.
            application.getClassLoader()
                    .loadClass("com.elbevia.app.TestApp");
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static String getRandomString() {
        // 130 random bits printed in base 32 give at most 26 characters, fewer when the leading
        // bits are zero.
        return new BigInteger(130, new SecureRandom()).toString(32);
    }

    public static String processUKSuffix(String itemName) {
        // '-UK-' is checked first so a mid-name marker collapses to one dash ('kit-UK-blue'
        // becomes 'kit-blue'), while a trailing one is dropped ('kit-UK' becomes 'kit'); every
        // occurrence of the matched form is replaced.
        if( itemName.contains("-UK-") )
            itemName = itemName.replace("-UK-", "-");
        else if( itemName.contains("-UK"))
            itemName = itemName.replace("-UK", "");

        return itemName;
    }


}
