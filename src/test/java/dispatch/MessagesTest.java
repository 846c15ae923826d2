/*
 * Checks DispatchHandler's message and reply paths for proxy API and key-event targets. message
 * sends identifier 5 through an InstanceManagerHandler, so a store holding 5 loses its strong
 * reference, and any other object yields an error list. Replies to KeyEventResponder,
 * StrongReferenceRemoval and the result callbacks show how each target reads a reply, which may be
 * a list, a JSON object, null or some other object.
 */
package dispatch;

import static org.junit.Assert.*;

import camerainternal.HandledCallback;
import java.util.*;
import keyevents.KeyEventResponder;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import pigeon.*;
import result.*;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    List<Object> got = new ArrayList<>();

    /**
     * Accepts any object as the instance manager, so a non-store reaches the handler and exercises
     * its error path.
     */
    void message(Object instanceManager) {
        InstanceManagerHandler h = new InstanceManagerHandler(new ProxyApiRegistrar(instanceManager));
        new DispatchHandler(h, 0).onMessage(List.of(5L), got::add);
    }

    @Test
    public void messageDropsTheStrongReference() {
        InstanceStore store = new InstanceStore();
        store.strongReferences.put(5L, "instance");
        message(store);
        assertTrue(store.strongReferences.isEmpty());
        // A success reply is a one-element list holding null. Collections.singletonList is used
        // because List.of rejects null.
        assertEquals(List.of(Collections.singletonList(null)), got);
    }

    @Test
    public void messageErrorsComeBackAsThreeElementLists() {
        message(new InstanceStore());
        message("not a store");
        assertEquals(2, got.size());
        assertEquals(Arrays.asList("unknown-identifier", "No instance has the identifier 5.", null), got.get(0));
        List<?> other = (List<?>) got.get(1);
        assertEquals("ClassCastException", other.get(0));
        assertTrue(((String) other.get(1)).startsWith("java.lang.ClassCastException"));
        // For an unexpected exception only prefixes are checked, since the message and stack trace
        // text vary, and the code is the exception's simple class name.
        assertTrue(((String) other.get(2)).startsWith("Cause: null, Stacktrace: java.lang.ClassCastException"));
    }

    void keyReply(Object reply) {
        new DispatchHandler(new KeyEventResponder((HandledCallback) got::add), 13).onReply(reply);
    }

    @Test
    public void keyEventIsToldHandled() throws Exception {
        keyReply(new JSONObject("{\"handled\":true}"));
        assertEquals(List.of(true), got);
    }

    @Test
    public void keyEventIsNotHandledForNullOrUnreadableReply() throws Exception {
        keyReply(null);
        keyReply(new JSONObject("{}"));
        // A null reply and an object without handled both report false.
        assertEquals(List.of(false, false), got);
    }

    @Test
    public void removalErrorIsLoggedWithTheIdentifier() {
        DispatchHandler h = new DispatchHandler(new StrongReferenceRemoval(9), 22);
        h.onReply(List.of("ok"));
        assertTrue(ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").isEmpty());
        // An ok reply logs nothing, while an error list and a non-list reply each log once with
        // the identifier, giving two entries.
        h.onReply(List.of("code", "message", "details"));
        h.onReply("not a list");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PigeonProxyApiRegistrar")) {
            assertEquals("Failed to remove Dart strong reference with identifier: 9", item.msg);
        }
        assertEquals(2, ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").size());
    }

    @Test
    public void replyProtocolForEachKind() {
        // Each kind is paired by index with the channel that its connection error names.
        String[] channels = {"AspectRatioStrategy", "Camera", "Camera2CameraControl", "Camera2CameraInfo",
                "CameraCharacteristics", "CameraCharacteristicsKey"};
        int[] kinds = {24, 25, 26, 27, 28, 0};
        for (int i = 0; i < kinds.length; i++) {
            List<Outcome> outs = new ArrayList<>();
            // Kinds 24 and 26 take a ResultCallback, and the rest take a ResultListener.
            Object target = kinds[i] == 24 || kinds[i] == 26 ? (ResultCallback) outs::add : (ResultListener) outs::add;
            DispatchHandler h = new DispatchHandler(target, kinds[i]);
            // Each kind gets four replies. One element and empty both succeed with UnitInstance,
            // three elements become a PigeonError with those values, and null becomes a
            // channel-error with empty details that names the channel.
            h.onReply(List.of("ok"));
            h.onReply(List.of());
            h.onReply(List.of("code", "message", "details"));
            h.onReply(null);
            assertSame(UnitInstance.INSTANCE, outs.get(0).value);
            assertSame(UnitInstance.INSTANCE, outs.get(1).value);
            assertError(outs.get(2), "code", "message", "details");
            assertError(outs.get(3), "channel-error", null, "");
            String message = ((PigeonError) ((Failure) outs.get(3).value).exception).message;
            assertTrue(message, message.startsWith("Unable to establish connection on channel: '"));
            assertTrue(message, message.endsWith("." + channels[i] + ".pigeon_newInstance'."));
        }
    }

    /**
     * A null message skips the message check, which is used for channel errors whose text is
     * checked separately.
     */
    void assertError(Outcome outcome, String code, String message, Object details) {
        PigeonError e = (PigeonError) ((Failure) outcome.value).exception;
        assertEquals(code, e.code);
        if (message != null) {
            assertEquals(message, e.message);
        }
        assertEquals(details, e.details);
    }
}
