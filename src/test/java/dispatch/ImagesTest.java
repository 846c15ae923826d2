/*
 * Drives DispatchHandler's image and stream-info callbacks against small targets and checks what
 * each passes on. ImageForwarder and ImageCaptureStage both write into the out list, so the tests
 * read their results from there. A reader that yields null or throws becomes a CaptureError, but
 * only while the stage has a current request. JUnit makes a new instance for each test, so out,
 * img and stage start fresh every time.
 */
package dispatch;

import static org.junit.Assert.*;

import camera.*;
import camerainternal.ImageReaderSource;
import capture.ImageCaptureStage;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import request.*;
import video.StreamInfoHolder;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
    List<Object> out = new ArrayList<>();
    CapturedImage img = new CapturedImage();
    ImageCaptureStage stage = new ImageCaptureStage(out::add);

    @Test
    public void forwarderCountsAndForwards() {
        new DispatchHandler(new ImageForwarder(out::add), 8).onImageAvailable(() -> img);
        assertEquals(List.of(img), out);
    }

    @Test
    public void stageGetsLatestImage() {
        new DispatchHandler(stage, 0).onImageAvailable(() -> img);
        assertEquals(List.of(img), out);
    }

    @Test
    public void nullImageFailsTheRequest() {
        failsOnlyARequest(() -> null, null);
    }

    @Test
    public void throwingReaderFailsTheRequest() {
        IllegalStateException e = new IllegalStateException();
        failsOnlyARequest(() -> { throw e; }, e);
    }

    /**
     * Runs the reader twice. With no current request, nothing reaches out. With request 4 set,
     * exactly one CaptureError arrives, carrying id 4, failure code 2 and the reader's throwable
     * as its cause (null for a null image).
     */
    void failsOnlyARequest(ImageReaderSource reader, Throwable cause) {
        new DispatchHandler(stage, 0).onImageAvailable(reader);
        assertTrue(out.isEmpty());
        stage.currentRequest = new CaptureRequestInfo(4);
        new DispatchHandler(stage, 0).onImageAvailable(reader);
        CaptureError error = (CaptureError) out.get(0);
        assertEquals(1, out.size());
        assertEquals(4, error.requestId);
        assertEquals(2, error.failure.code);
        assertSame(cause, error.failure.getCause());
    }

    @Test
    public void holderKeepsStreamInfo() {
        StreamInfoHolder h = new StreamInfoHolder();
        StreamInfo info = new StreamInfo();
        new DispatchHandler(h, 0).onStreamInfo(info);
        assertSame(info, h.streamInfo);
    }
}
