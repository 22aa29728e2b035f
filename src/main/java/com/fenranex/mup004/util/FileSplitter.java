/*
 * Reads a file in fixed-size blocks as multipart ByteArrayBody parts and can also write bytes into
 * it. countBlocks must run before getBlock. blockCount starts at 1, so without that call every
 * index is treated as the last block and sized from the whole file length.
 */
package com.fenranex.mup004.util;

import com.fenranex.mup004.library.storage.DiskCache;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

import org.apache.http.entity.mime.content.ByteArrayBody;

/**
 * 文件分割器
 */
public class FileSplitter implements Serializable {

	/**分割文件段数*/
	private int blockCount;
	RandomAccessFile file;
	/**
	 * 819,200 bytes per block.
	 */
	private final static int BLOCK_SIZE = 1024 * 800;/*每块的字节数*/

	public FileSplitter(String fileName) throws IOException {
		blockCount = 1;
		// "rw" mode creates the file if it is absent and allows writes as well as reads.
		this.file = new RandomAccessFile(fileName, "rw");
		this.file.seek(0);
	}

	/**
	 *  写文件
	 * @param b 要写入的字节
	 * @param nStart 起始
	 * @param nLen 数量
	 */
	public synchronized int write(byte[] b, int nStart, int nLen) {
		// Returns nLen after a successful write, or -1 if it threw; writing happens at the current
		// file pointer, which getBlock also moves.
		int n = -1;
		try {
			this.file.write(b, nStart, nLen);
			n = nLen;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return n;
	}

	public class BlockData{
		public int bytesRead;
		public byte[] data;
	}

	/**
	 * 读取块
	 */
	public ByteArrayBody getBlock(int blockIndex) throws Exception { //把一块文件读在字节组中
		BlockData detail = new BlockData();

		if (blockIndex < this.blockCount - 1) {
			detail.data = new byte[BLOCK_SIZE];
		} else {
			// Example: a 2,000,000-byte file has 3 blocks; the last holds 2,000,000 − 2×819,200 =
			// 361,600 bytes.
			int rest_size = (int) (this.file.length() - (this.blockCount - 1) * BLOCK_SIZE);
			detail.data = new byte[rest_size];
		}
		this.file.seek(BLOCK_SIZE * blockIndex);
		detail.bytesRead = this.file.read(detail.data);
		ByteArrayBody video_byte = DiskCache.toByteArrayBody(detail.data);
		return video_byte;
	}

	/** 计算文件被分为BLOCK_SIZE大小的段数 */
	public int countBlocks() {
		try {
			// Integer division plus one, so an exact multiple such as 1,638,400 bytes gives 3
			// blocks with an empty last one; on IOException the previous count is returned.
			this.blockCount = (int) (this.file.length() / BLOCK_SIZE) + 1;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return this.blockCount;
	}
}
