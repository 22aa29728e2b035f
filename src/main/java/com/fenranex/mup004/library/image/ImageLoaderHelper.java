/*
 * Sets up the shared Universal Image Loader singleton and supplies default display options for
 * loading images. init builds one ImageLoaderConfiguration, covering thread pool, memory and disk
 * cache limits, queue order and download timeouts, and installs it on ImageLoader.getInstance().
 * createDisplayOptions returns per-display settings that fill in placeholder images and caching
 * flags. init has to run before images are displayed through the singleton, because the options
 * only control individual displays and do not configure the loader.
 */
package com.fenranex.mup004.library.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.shikongmaocaizhuang.R;

public class ImageLoaderHelper
{
    /**
     * 初始化ImageLoader参数
     *
     * @param mContext
     *            上下文
     */
    public static void init(Context mContext)
    {
        // Three pool threads allow up to three concurrent loads, and their priority is
        // NORM_PRIORITY - 2 = 5 - 2 = 3. The cache limits work out as 2 * 1024 * 1024 = 2,097,152
        // bytes in memory and 50 * 1024 * 1024 = 52,428,800 bytes on disk. LIFO order starts the
        // most recently queued task first. The downloader waits 5 * 1000 = 5000 ms to connect and
        // 30 * 1000 = 30000 ms to read. Multiple-size denial keeps a single decoded size per image
        // in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                mContext).threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                // 设置线程的优先级
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(
                        new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))// 设置内存缓存
                .memoryCacheSize(2 * 1024 * 1024)// 内存缓存的最大大小
                .discCacheSize(50 * 1024 * 1024)
                // 磁盘缓存的最大大小
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100)// 磁盘缓存的最大文件数量
                .imageDownloader(
                        new BaseImageDownloader(mContext, 5 * 1000, 30 * 1000)) // 设置图片下载器
                .writeDebugLogs().build()// 打印调试日志
        ;
        // This installs the configuration on the process-wide singleton, so every later caller of
        // ImageLoader.getInstance() shares these limits.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 默认的图片显示参数
     *
     * @return 显示参数
     */
    public static DisplayImageOptions createDisplayOptions()
    {
        // Each call builds a new options object, and the loading, empty-URI and failure states all
        // show the same drawable. ARGB_8888 takes 4 bytes per pixel, so a 100x100 image costs
        // 40,000 bytes of memory cache.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default_bg_loading)
                // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.img_default_bg_loading)
                // 设置空地址时显示的图片
                .showImageOnFail(R.drawable.img_default_bg_loading)
                // 设置下载失败时显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)// 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.ARGB_8888)// 设置图片的解码类型
                .build();
        return options;
    }
}
