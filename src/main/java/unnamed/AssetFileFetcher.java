/*
 * A Glide data fetcher that opens an asset through a subclass hook, hands the opened value to
 * Glide's callback, and later lets the subclass close it. loadData stores the opened value in
 * cachedData so that cleanup can release it afterwards. A failed open is reported to the callback
 * and is logged only when debug logging is enabled for the tag.
 */
package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

/**
 * Loads an asset file as data of type {@code T}; subclasses decide how the
 * asset is opened and how it is closed.
 */
public abstract class AssetFileFetcher<T> implements DataFetcher<T> {
    private final String assetPath;
    private final AssetManager assets;
    /**
     * This is set by each successful load. cleanup closes whatever was stored last and does not
     * clear the field.
     */
    private T cachedData;

    public AssetFileFetcher(AssetManager assets, String assetPath) {
        this.assets = assets;
        this.assetPath = assetPath;
    }

    protected abstract T loadData(AssetManager assets, String path) throws IOException;

    protected abstract void closeResource(T data) throws IOException;

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super T> callback) {
        T result;
        try {
            // The field is assigned only after the open returns, so a throwing open leaves any
            // earlier value in place.
            result = cachedData = loadData(assets, assetPath);
        } catch (IOException e) {
            if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
            }
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(result);
    }

    @Override
    public void cleanup() {
        // The field is null until a load succeeds, and until then there is nothing to close.
        if (cachedData == null) {
            return;
        }

        try {
            closeResource(cachedData);
        } catch (IOException e) {
            // Ignored.
        }
    }

    @Override
    public void cancel() {
        // Do nothing, we don't support cancellation.
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
