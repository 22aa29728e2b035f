/*
 * Loads local image files into ImageViews through one shared instance. loadImage answers from the
 * LRU memory cache when it can. Otherwise it queues a decode task, and addTask pairs each queued
 * task with one pool job that takes a task from the end of the shared queue chosen by type, so
 * under LIFO the newest request decodes first. A finished task caches its bitmap and posts it to
 * the main thread, where it is set only if the view's tag still names the same path.
 */
package com.fenranex.mup004.util.graphic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地相册图片加载：按视图大小采样解码，内存缓存，后台线程加载，
 * 队列顺序可选先进先出或后进先出（滑动时先加载最新看到的图）
 */
public class CurImageLoader {

    public enum Type {
        FIFO, LIFO
    }

    private static CurImageLoader instance;

    private final LruCache<String, Bitmap> memoryCache;
    private final ExecutorService threadPool;
    private final LinkedList<Runnable> taskQueue = new LinkedList<Runnable>();
    private final Type type;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private CurImageLoader(int threadCount, Type type) {
        this.type = type;
        // The budget is an eighth of the heap limit in bytes, the same unit sizeOf reports; a 256
        // MB limit gives a 32 MB cache.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Row bytes times height is the bitmap's pixel memory, so entries are weighed by
                // size rather than counted.
                return value.getRowBytes() * value.getHeight();
            }
        };
        threadPool = Executors.newFixedThreadPool(threadCount);
    }

    /**
     * 首次调用的线程数和顺序决定单例的设置
     */
    public static synchronized CurImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new CurImageLoader(threadCount, type);
        }
        return instance;
    }

    public void loadImage(final String path, final ImageView imageView) {
        // The tag records the path this view wants now. The posted result compares against it, so
        // a view recycled for another path is not overwritten by an older decode.
        imageView.setTag(path);
        Bitmap cached = memoryCache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Before layout a view measures 0, so the screen size stands in as the target for
        // sampling.
        final int reqWidth = imageView.getWidth() > 0 ? imageView.getWidth()
                : imageView.getResources().getDisplayMetrics().widthPixels;
        final int reqHeight = imageView.getHeight() > 0 ? imageView.getHeight()
                : imageView.getResources().getDisplayMetrics().heightPixels;
        addTask(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decodeSampled(path, reqWidth, reqHeight);
                // A file that cannot be decoded caches nothing and leaves the view as it was.
                if (bitmap == null) {
                    return;
                }
                memoryCache.put(path, bitmap);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 视图已被复用给别的图片时不再设置
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private void addTask(Runnable task) {
        synchronized (taskQueue) {
            taskQueue.add(task);
        }
        // A job does not necessarily run the task added with it, because it polls whichever end
        // the order picks at the moment it starts. Jobs and tasks are added in equal numbers, so
        // each queued task is taken by exactly one job.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                Runnable next;
                synchronized (taskQueue) {
                    next = type == Type.LIFO ? taskQueue.pollLast() : taskQueue.pollFirst();
                }
                if (next != null) {
                    next.run();
                }
            }
        });
    }

    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles while halving once more still covers both requested sides. Take
        // a 4000x3000 file and a 500x500 request: 2000x1500 and 1000x750 pass, and 500x375 fails
        // on height, so the sample is 4 and the bitmap is 1000x750.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
