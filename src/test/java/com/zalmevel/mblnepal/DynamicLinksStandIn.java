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

/**
 * Stand-in for the Firebase Dynamic Links short-link service (which cannot be had here): a
 * Robolectric shadow of DynamicLink.Builder whose buildShortDynamicLink shortens the long link the
 * builder makes to a code on the same domain prefix, as the service answers, without a network call.
 */
@Implements(DynamicLink.Builder.class)
public class DynamicLinksStandIn {

    private static final java.util.Map<String, Uri> LONG_LINKS = new java.util.concurrent.ConcurrentHashMap<>();

    @RealObject
    private DynamicLink.Builder builder;

    /** The long link a short link stands for, as the service resolves it on opening; null if unknown. */
    public static Uri longLink(Uri shortLink) {
        return LONG_LINKS.get(shortLink.toString());
    }

    @Implementation
    public Task<ShortDynamicLink> buildShortDynamicLink() {
        Uri longLink = builder.buildDynamicLink().getUri();
        String code = Long.toString(longLink.toString().hashCode() & 0xffffffffL, 36);
        Uri shortLink = longLink.buildUpon().clearQuery().path(code).build();
        LONG_LINKS.put(shortLink.toString(), longLink);
        return Tasks.forResult(new ShortDynamicLink() {
            @Override
            public Uri getShortLink() {
                return shortLink;
            }

            @Override
            public Uri getPreviewLink() {
                return shortLink.buildUpon().appendQueryParameter("d", "1").build();
            }

            @Override
            public List<? extends Warning> getWarnings() {
                return Collections.emptyList();
            }
        });
    }
}
