/*
 * Tests two Glide data pieces. A subclass of AssetFileFetcher reads from the test classpath in
 * place of an AssetManager, which shows the load, callback and cleanup order. FileDataFetcher is
 * checked as a Resource that hands back its file. loadData must come before cleanup, because
 * cleanup closes the stream that the load opened.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.res.AssetManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.*;

@RunWith(RobolectricTestRunner.class)
public class GlideFetchersTest {

    // Opens its asset from the test's resources.
    static class StreamFetcher extends AssetFileFetcher<InputStream> {
        /**
         * No AssetManager is passed, and the overridden loadData never uses it.
         */
        StreamFetcher(String path) { super(null, path); }

        @Override
        protected InputStream loadData(AssetManager assets, String path) throws IOException {
            InputStream in = getClass().getResourceAsStream("/" + path);
            // A missing resource becomes FileNotFoundException, so the fetcher's failure path sees
            // an IOException rather than a null stream.
            if (in == null) throw new FileNotFoundException(path);
            return in;
        }

        @Override
        protected void closeResource(InputStream data) throws IOException { data.close(); }

        @Override
        public Class<InputStream> getDataClass() { return InputStream.class; }
    }

    /**
     * Keeps whichever of data or error the fetcher reported, leaving the other null.
     */
    static class Callback implements DataFetcher.DataCallback<InputStream> {
        InputStream data;
        Exception error;
        public void onDataReady(InputStream d) { data = d; }
        public void onLoadFailed(Exception e) { error = e; }
    }

    @Test
    public void assetFetcherLoadsReportsAndCloses() throws IOException {
        StreamFetcher fetcher = new StreamFetcher("asset.txt");
        Callback ok = new Callback();
        fetcher.loadData(Priority.NORMAL, ok);
        assertEquals('a', ok.data.read());
        fetcher.cleanup();
        // Reading after cleanup throws, which shows that cleanup closed the same stream that was
        // delivered.
        assertThrows(IOException.class, ok.data::read);

        Callback missing = new Callback();
        new StreamFetcher("missing.txt").loadData(Priority.NORMAL, missing);
        assertTrue(missing.error instanceof FileNotFoundException);
        // On failure, onDataReady is never called.
        assertNull(missing.data);
    }

    @Test
    public void fileResourceHandsBackItsFile() {
        File file = new File("image.png");
        Resource<File> resource = new FileDataFetcher(file);
        // get returns the very File instance it was given.
        assertSame(file, resource.get());
    }
}
