/*
 * Loads the image at a URL as an Android Bitmap through Glide inside a Kotlin coroutine body. It
 * returns null when the URL is rejected or the load throws. invoke goes through create, which
 * copies imageUrl and helper into a fresh instance, then runs invokeSuspend, so each call works on
 * its own object. The helper supplies the Context handed to Glide.
 */
package app.notification;

import android.graphics.Bitmap;

import b2.g_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import hh.k_2;

import coroutines.a0_2;
import coroutines.c0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.example.tiktok.downloader.notification.BitmapHelper$loadImageBitmap$2", f = "BitmapHelper.kt", l = {}, m = "invokeSuspend")
public final class LoadImageBitmap extends SuspendLambda implements Function2 {
    public final String imageUrl;
    public final BitmapHelper helper;

    // Arity 2 matches the two arguments that invoke accepts.
    public LoadImageBitmap(String url, BitmapHelper helper, Continuation<? super LoadImageBitmap> d_2Var) {
        super(2, (Continuation) d_2Var);
        this.imageUrl = url;
        this.helper = helper;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> d_2Var) {
        return (Continuation<Unit>) (Continuation) new LoadImageBitmap(this.imageUrl, this.helper, (Continuation) d_2Var);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is only cast and never read, so the work depends on imageUrl and
        // helper alone.
        return ((LoadImageBitmap) create((a0_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c0_2.v(obj);
        // The load runs only when k_2.Z returns false for imageUrl; otherwise the method returns
        // null without touching Glide.
        if (!k_2.Z(this.imageUrl)) {
            try {
                RequestManager with = Glide.e(this.helper.context);
                RequestBuilder into = new RequestBuilder<>(with.z, with, Bitmap.class, with.A).a(RequestManager.J).y(this.imageUrl);
                g_2 futureTarget = new g_2();
                // futureTarget is passed twice to the request, and get() on it supplies the
                // returned value, cast to Bitmap. Any exception in this block, including one from
                // get(), ends in the null return below.
                into.w(futureTarget, futureTarget, into, f2.d_2.b);
                return (Bitmap) futureTarget.get();
            } catch (Exception e) {
                // A failed load yields no bitmap.
            }
        }
        return null;
    }
}
