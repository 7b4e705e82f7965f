// Stand-in for Firebase Dynamic Links' link-shortening service, which answers through Google Play
// services (absent under Robolectric, so the library's task never completes): a Robolectric shadow
// of DynamicLink.Builder whose buildShortDynamicLink builds the long link as the library does and
// answers a short link under the same domain prefix, one code per long link, kept in memory.
package com.zalmevel.mblnepal;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(DynamicLink.Builder.class)
public class ShortLinkStandIn {

    private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final Map<String, Uri> LONG_LINKS = new ConcurrentHashMap<>();

    @RealObject
    private DynamicLink.Builder builder;

    @Implementation
    public Task<ShortDynamicLink> buildShortDynamicLink() {
        return buildShortDynamicLink(ShortDynamicLink.Suffix.UNGUESSABLE);
    }

    @Implementation
    public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
        Uri longLink = builder.buildDynamicLink().getUri();
        String code = code(longLink.toString(), suffix == ShortDynamicLink.Suffix.SHORT ? 4 : 17);
        Uri shortLink = longLink.buildUpon().path(code).clearQuery().fragment(null).build();
        LONG_LINKS.put(shortLink.toString(), longLink);
        Uri preview = shortLink.buildUpon().appendQueryParameter("d", "1").build();
        return Tasks.forResult(new ShortDynamicLink() {
            @Override
            public Uri getShortLink() {
                return shortLink;
            }

            @Override
            public Uri getPreviewLink() {
                return preview;
            }

            @Override
            public List<? extends Warning> getWarnings() {
                return Collections.emptyList();
            }
        });
    }

    /** The long link a short link stands for, as the service resolves it on opening; null if unknown. */
    public static Uri longLink(Uri shortLink) {
        return LONG_LINKS.get(shortLink.toString());
    }

    private static String code(String link, int length) {
        long h = 1125899906842597L;
        StringBuilder code = new StringBuilder();
        for (int round = 0; code.length() < length; round++) {
            for (int i = 0; i < link.length(); i++) {
                h = 31 * h + link.charAt(i) + round;
            }
            long v = h & Long.MAX_VALUE;
            while (v > 0 && code.length() < length) {
                code.append(DIGITS.charAt((int) (v % DIGITS.length())));
                v /= DIGITS.length();
            }
        }
        return code.toString();
    }
}
