/*
 * Several unrelated callbacks share this one class, and each reads its inputs from the captured
 * first and second values. Where one method serves more than one use, kind chooses the branch. b
 * looks in the file cache for the file named after a URL's hash and hands it to the emitter.
 * execute reports each entry of a map with INVALID_PAYLOD. invoke calls methods on an s6.b_2
 * engagement, and run posts one task per registered entry for an action on a message. apply either
 * removes stored impressions for a set of message ids or turns a triggered in-app message into a
 * validated banner, modal, image-only or card model.
 */
package app.offline;

import android.text.TextUtils;

import com.google.firebase.inappmessaging.model.MessageType;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ActionDispatcher implements pf.o_2, o6.b_2.a_2, h8.p_2.a_2, uf.a_2, uf.d_2 {
    /**
     * Only invoke and apply read kind; b, execute and run ignore it.
     */
    public final int kind;
    /**
     * The expected types of first and second depend on which method is called, and a wrong pairing
     * fails with ClassCastException at the cast.
     */
    public final Object first;
    public final Object second;

    @Override // pf.o_2
    public void b(pf.n_2 emitter) {
        ImageRequest request = (ImageRequest) this.first;
        String url = (String) this.second;

        FileCache fileCache = FileCache.getInstance(request.context);
        // The cache file is found by name alone, the URL's hashKey under the cache directory;
        // nothing is fetched here.
        String fileName = FileCache.hashKey(url);
        File fullPath = new File(fileCache.getCacheDirPath(), fileName);

        // c is called either way, so a missing file leads to c with no b call before it.
        if (fullPath.exists()) {
            ((cg.e_2.a_2) emitter).b(fullPath);
        }
        ((cg.e_2.a_2) emitter).c();
    }

    @Override // o6.b_2.a_2
    public Object execute() {
        m6.o_2 dispatcher = (m6.o_2) this.first;
        Map result = (Map) this.second;
        // Throws NullPointerException when first is null, even when the map is empty.
        Objects.requireNonNull(dispatcher);
        // Keys must be Strings and values Integers; each entry gives one call carrying
        // INVALID_PAYLOD, and an empty map gives none.
        for (Map.Entry entry : (Set<Map.Entry>) result.entrySet()) {
            dispatcher.i.a(((Integer) entry.getValue()).intValue(), j6.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override // h8.p_2.a_2
    public void invoke(Object engagement) {
        switch (this.kind) {
            // Kind 2 only calls b0 and never reads second.
            case 2:
                ((s6.b_2) engagement).b0();
                return;
            default:
                // Every other kind reads second as the session event; c receives it before n is
                // called, in that order.
                u6.e_2 sessionEvent = (u6.e_2) this.second;
                s6.b_2 concreteEngagement = (s6.b_2) engagement;
                concreteEngagement.c(sessionEvent);
                concreteEngagement.n();
                return;
        }
    }

    @Override // uf.a_2
    public void run() {
        gd.p_2 displayCallbacks = (gd.p_2) this.first;
        kd.a_2 action = (kd.a_2) this.second;
        gd.i0_2 inAppMessaging = displayCallbacks.f;
        kd.i_2 inAppMessage = displayCallbacks.h;
        Objects.requireNonNull(inAppMessaging);
        // The id lookup and the fiam_action call are skipped when the message's b.c is set; the
        // loop below runs in both cases.
        if (!inAppMessage.b.c) {
            inAppMessaging.c.getId().f(new CallbackAdapter(inAppMessaging, inAppMessage, 6));
            inAppMessaging.d(inAppMessage, "fiam_action", true);
        }
        // One i8.m_2 task per value of inAppMessaging.f.a is handed to gd.k_2.f, each carrying the
        // message and the action; an empty map posts nothing.
        for (gd.k_2.a_2 callbacks : (Collection<gd.k_2.a_2>) inAppMessaging.f.a.values()) {
            gd.k_2.f.execute(new i8.m_2(callbacks, inAppMessage, action, 1));
        }
    }

    /**
     * The argument order is first, second, then the kind.
     */
    public ActionDispatcher(Object first, Object second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override // uf.d_2
    public final Object apply(Object obj) {
        // Kind 5 filters stored impressions; every other kind decodes a triggered message.
        switch (this.kind) {
            case 5: {
                gd.w_2 impressionStorageClient = (gd.w_2) this.first;
                // second holds the message ids whose impressions are dropped.
                HashSet messageIdSet = (HashSet) this.second;
                he.b_2 existingImpressions = (he.b_2) obj;
                he.b_2 defaultImpressions = gd.w_2.c;
                Objects.requireNonNull(impressionStorageClient);
                f5.e_2.y("Existing impressions: " + existingImpressions.toString());
                ie.v_2.a_2 newImpressionBuilder = he.b_2.B();
                // Only impressions whose A() id is absent from messageIdSet are kept; e.g.
                // existing a, b and c with the set {b} leave a and c.
                for (he.a_2 existingImpression : existingImpressions.z()) {
                    if (!messageIdSet.contains(existingImpression.A())) {
                        newImpressionBuilder.k();
                        he.b_2.y((he.b_2) newImpressionBuilder.A, existingImpression);
                    }
                }
                he.b_2 newImpressions = (he.b_2) newImpressionBuilder.i();
                f5.e_2.y("New cleared impression list: " + newImpressions.toString());

                // The filtered list goes to a.b, and the value chained with d and an f.d_2 holding
                // the same list is the result.
                return impressionStorageClient.a.b(newImpressions).d(new f.d_2(impressionStorageClient, newImpressions, 3));
            }
            default: {
                gd.d0_2 impressionDetailsConverter = (gd.d0_2) this.first;
                // This campaign id from second is paired with the decoded message in the result;
                // it is separate from the id read from the message itself.
                String campaignId = (String) this.second;
                ge.b_2 triggeredInAppMessage = (ge.b_2) obj;
                Objects.requireNonNull(impressionDetailsConverter);
                String messageCampaignId;
                String project;
                // With C() at ordinal 1, campaign id and project come from F(); at ordinal 2 they
                // come from A(); any other ordinal returns bg.d_2.z before anything is decoded.
                if (EnumOrdinals.matches(triggeredInAppMessage.C(), 1)) {
                    messageCampaignId = triggeredInAppMessage.F().z();
                    project = triggeredInAppMessage.F().A();
                }
                else if (EnumOrdinals.matches(triggeredInAppMessage.C(), 2)) {
                    messageCampaignId = triggeredInAppMessage.A().z();
                    project = triggeredInAppMessage.A().A();
                    // Only for ordinal 2, and only when B() is false, A().D() is posted to
                    // analytics.b as a t6.h_2 task; B() is the same value later stored as
                    // isTestMessage.
                    if (!triggeredInAppMessage.B()) {
                        gd.a_2 analytics = impressionDetailsConverter.l;
                        vc.k_2 experimentPayload = triggeredInAppMessage.A().D();

                        analytics.b.execute(new t6.h_2(analytics, experimentPayload, 1));
                    }
                }
                else {
                    return bg.d_2.z;
                }
                vc.u_2 content = triggeredInAppMessage.y();
                boolean isTestMessage = triggeredInAppMessage.B();

                Map<String, String> data = triggeredInAppMessage.z();

                bb.b2_2.p(content, "FirebaseInAppMessaging content cannot be null.");
                bb.b2_2.p(messageCampaignId, "FirebaseInAppMessaging campaign id cannot be null.");
                bb.b2_2.p(project, "FirebaseInAppMessaging campaign name cannot be null.");
                f5.e_2.y("Decoding message: " + content.toString());
                kd.e_2 metadata = new kd.e_2(messageCampaignId, project, isTestMessage);
                // Ordinals 0 to 3 select the content kind; any other value falls through to the
                // unsupported branch at the end.
                int contentType = EnumOrdinals.indexOf(content.C());
                kd.i_2 message;
                if (contentType == 0) {
                    // banner
                    vc.r_2 banner = content.y();
                    // An empty color string becomes null, so the check below rejects missing and
                    // empty colors alike.
                    String backgroundColor = !TextUtils.isEmpty(banner.z()) ? banner.z() : null;
                    kd.g_2 image;
                    // An image is built only for a non-empty URL; an empty one leaves the image
                    // null instead of failing.
                    if (!TextUtils.isEmpty(banner.C())) {
                        String imageUrl = banner.C();
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = null;
                        }
                        if (TextUtils.isEmpty(imageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        image = new kd.g_2(imageUrl);
                    } else {
                        image = null;
                    }
                    // Action, body and title are each built only when their flag (E, F, G) is
                    // true; of these only the title is required.
                    kd.a_2 action = banner.E() ? kd.l_2.a(banner.y()).a() : null;
                    kd.o_2 body = banner.F() ? kd.l_2.c(banner.A()) : null;
                    kd.o_2 title = banner.G() ? kd.l_2.c(banner.D()) : null;
                    // These IllegalArgumentExceptions are not caught here and leave apply.
                    if (title == null) {
                        throw new IllegalArgumentException("Banner model must have a title");
                    }
                    if (TextUtils.isEmpty(backgroundColor)) {
                        throw new IllegalArgumentException("Banner model must have a background color");
                    }
                    message = new kd.c_2(metadata, title, body, image, action, backgroundColor, data, null);
                } else if (contentType == 1) {
                    // modal
                    vc.w_2 modal = content.D();
                    String backgroundColor = !TextUtils.isEmpty(modal.A()) ? modal.A() : null;
                    kd.g_2 image;
                    if (!TextUtils.isEmpty(modal.D())) {
                        String imageUrl = modal.D();
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = null;
                        }
                        if (TextUtils.isEmpty(imageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        image = new kd.g_2(imageUrl);
                    } else {
                        image = null;
                    }
                    // Modal actions come from kd.l_2.b with two arguments, and an action whose b
                    // is null is rejected below.
                    kd.a_2 action = modal.F() ? kd.l_2.b(modal.y(), modal.z()) : null;
                    kd.o_2 body = modal.G() ? kd.l_2.c(modal.B()) : null;
                    kd.o_2 title = modal.H() ? kd.l_2.c(modal.E()) : null;
                    if (title == null) {
                        throw new IllegalArgumentException("Modal model must have a title");
                    }
                    if (action != null && action.b == null) {
                        throw new IllegalArgumentException("Modal model action must be null or have a button");
                    }
                    if (TextUtils.isEmpty(backgroundColor)) {
                        throw new IllegalArgumentException("Modal model must have a background color");
                    }
                    message = new kd.j_2(metadata, title, body, image, action, backgroundColor, data, null);
                } else if (contentType == 2) {
                    // image only
                    vc.v_2 imageOnly = content.B();
                    kd.g_2 image;
                    if (!TextUtils.isEmpty(imageOnly.A())) {
                        String imageUrl = imageOnly.A();
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = null;
                        }
                        if (TextUtils.isEmpty(imageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        image = new kd.g_2(imageUrl);
                    } else {
                        image = null;
                    }
                    kd.a_2 action = null;
                    // The action is optional but the image is not, so an image-only message with
                    // an empty URL fails below.
                    if (imageOnly.B()) {
                        action = kd.l_2.a(imageOnly.y()).a();
                    }
                    if (image == null) {
                        throw new IllegalArgumentException("ImageOnly model must have image data");
                    }
                    message = new kd.h_2(metadata, image, action, data, null);
                } else if (contentType == 3) {
                    // card
                    vc.t_2 card = content.z();
                    kd.o_2 title = card.N() ? kd.l_2.c(card.H()) : null;
                    kd.o_2 body = card.I() ? kd.l_2.c(card.z()) : null;
                    String backgroundColor = !TextUtils.isEmpty(card.y()) ? card.y() : null;
                    // Each card action is built when either of its two flags is true (J or K, L or
                    // M).
                    kd.a_2 primaryAction = (!card.J() && !card.K()) ? null : kd.l_2.b(card.D(), card.E());
                    kd.a_2 secondaryAction = (!card.L() && !card.M()) ? null : kd.l_2.b(card.F(), card.G());
                    kd.g_2 primaryImage;
                    if (!TextUtils.isEmpty(card.C())) {
                        String imageUrl = card.C();
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = null;
                        }
                        if (TextUtils.isEmpty(imageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        primaryImage = new kd.g_2(imageUrl);
                    } else {
                        primaryImage = null;
                    }
                    kd.g_2 secondaryImage;
                    if (!TextUtils.isEmpty(card.B())) {
                        String imageUrl = card.B();
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = null;
                        }
                        if (TextUtils.isEmpty(imageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        secondaryImage = new kd.g_2(imageUrl);
                    } else {
                        secondaryImage = null;
                    }
                    // The checks run in this order, so a card missing several parts reports the
                    // first: primary action, its button, the secondary button, title, images, then
                    // color.
                    if (primaryAction == null) {
                        throw new IllegalArgumentException("Card model must have a primary action");
                    }
                    if (primaryAction.b == null) {
                        throw new IllegalArgumentException("Card model must have a primary action button");
                    }
                    if (secondaryAction != null && secondaryAction.b == null) {
                        throw new IllegalArgumentException("Card model secondary action must be null or have a button");
                    }
                    if (title == null) {
                        throw new IllegalArgumentException("Card model must have a title");
                    }
                    // One image is enough; e.g. a card with only a secondary image URL passes.
                    if (primaryImage == null && secondaryImage == null) {
                        throw new IllegalArgumentException("Card model must have at least one image");
                    }
                    if (TextUtils.isEmpty(backgroundColor)) {
                        throw new IllegalArgumentException("Card model must have a background color");
                    }
                    message = new kd.f_2(metadata, title, body, primaryImage, secondaryImage, backgroundColor, primaryAction, secondaryAction, data, null);
                } else {
                    // Unknown content kinds get a kd.k_2 typed UNSUPPORTED with fresh metadata
                    // instead of failing.
                    message = new kd.k_2(new kd.e_2(messageCampaignId, project, isTestMessage), MessageType.UNSUPPORTED, data);
                }
                // Only a message whose a is not UNSUPPORTED is wrapped with campaignId in kd.p_2
                // and passed to pf.i_2.g; otherwise the result is the same bg.d_2.z as for an
                // unknown message kind.
                if (!message.a.equals(MessageType.UNSUPPORTED)) {
                    return pf.i_2.g(new kd.p_2(message, campaignId));
                }
                return bg.d_2.z;
            }
        }
    }

}
