/*
 * Groups several callback implementations around one payload object, each casting payload to the
 * type its interface needs. apply builds a chain from stored values and the campaign's experiment
 * payload, d hands the event's component to the Crashlytics holder, getScore rates a format
 * against a mime type result, invoke notifies a player listener, and test decides whether a cached
 * campaign entry is still fresh. Only invoke reads kind.
 */
package app.core;

import android.util.Log;

import app.offline.CallbackKind;
import app.offline.ViewTypes;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class CampaignCacheAdapter implements
      h8.p_2.a_2,
      i7.r_2.f_2,
      u6.h_2.a_2,
      ld.a_2.a_3,
      uf.e_2,
      uf.d_2 {
  public final Object payload;
  public final int kind;

  public CampaignCacheAdapter(Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final Object apply(Object arg0) {
    gd.d0_2 streamManager = (gd.d0_2) payload;
    ge.b_2 campaign = (ge.b_2) arg0;
    // Campaigns for which B() is true are returned at once through pf.i_2.g, skipping the storage
    // lookup.
    if (campaign.B()) {
      return pf.i_2.g(campaign);
    }
    gd.w_2 storageClient = streamManager.g;
    String experimentPayload;
    // The payload comes from F() when C() matches type 1, and from A() otherwise.
    if (ViewTypes.matches(campaign.C(), 1)) {
      experimentPayload = campaign.F().z();
    } else {
      experimentPayload = campaign.A().z();
    }
    bg.n_2 mapped = new bg.n_2<>(storageClient.a(), CallbackKind.MEDIA_FILTER);
    pf.m_2 flattened = ((Object) mapped instanceof xf.d_2
        ? ((xf.d_2) (Object) mapped).a()
        : new bg.v_2<>(mapped)).f(d7.d_2.B);
    cg.q_2 values = new cg.q_2<>(flattened, s0_2.D);
    // A null payload throws here, before any of the chain is built.
    Objects.requireNonNull(experimentPayload, "element is null");
    cg.c_2 anyEqual = new cg.c_2<>(values, new wf.a_2.e_2<>(experimentPayload));
    dg.b_2 contained = new dg.b_2<>(anyEqual);
    Objects.requireNonNull(Boolean.FALSE, "value is null");
    dg.i_2 recovered = new dg.i_2<>(contained, new wf.a_2.g_2<>(new dg.f_2<>(Boolean.FALSE)));
    dg.c_2 observed = new dg.c_2<>(recovered, new gd.a0_2(campaign));
    bg.f_2 filtered = new bg.f_2<>(observed, CallbackKind.DRM_FILTER);
    return new bg.n_2<>(filtered, new a0_2(campaign, 3));
  }

  @Override
  public final void d(ld.b_2 event) {
    ac.c_2 crashlytics = (ac.c_2) payload;
    // Nothing is logged unless debug-level (3) logging is enabled for this tag.
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
    }
    // The holder's b field is replaced with the event's value, so a later event overwrites an
    // earlier one.
    crashlytics.b.set((ac.a_2) event.get());
  }

  @Override
  public final int getScore(Object object) {
    t0_2 mediaFormat = (t0_2) payload;
    i7.n_2 mimeTypeResult = (i7.n_2) object;
    Pattern pattern = i7.r_2.a;
    // A match scores 1 and a non-match 0, while a thrown i7.r_2.b_2 scores -1, below both.
    try {
      return mimeTypeResult.f(mediaFormat) ? 1 : 0;
    } catch (i7.r_2.b_2 e) {
      return -1;
    }
  }

  @Override
  public final void invoke(Object argument) {
    switch (kind) {
      // Kind 0 passes the query's n field to z, and any other kind treats payload as a caption
      // list.
      case 0 -> {
        q1_2 query = (q1_2) payload;
        ((s1_2.c_2) argument).z(query.n);
      }
      default -> {
        List captions = (List) payload;
        ((s1_2.c_2) argument).onCues(captions);
      }
    }
  }

  @Override
  public final boolean test(Object arg0) {
    gd.f_2 cacheOwner = (gd.f_2) payload;
    he.e_2 entry = (he.e_2) arg0;
    long expiry = entry.A();
    long currentTimeInMillis = cacheOwner.c.a();
    File file = new File(cacheOwner.b.getApplicationContext().getFilesDir(),
        "fiam_eligible_campaigns_cache_file");
    // A non-zero expiry decides alone, so expiry 5000 with a current time of 4000 keeps the entry.
    if (expiry != 0) {
      return currentTimeInMillis < expiry;
    }
    // With no expiry and no cache file, the entry is kept.
    if (!file.exists()) {
      return true;
    }
    // Without an expiry, the entry counts for one day after the cache file was last written.
    return currentTimeInMillis < file.lastModified() + TimeUnit.DAYS.toMillis(1);
  }
}
