/*
 * Implements the delivery repository over GoogleCloudStorage, keeping an in-memory map from
 * delivery name (object key without prefix and extension) to its info plus the object's update
 * time, and copying each listed object into a local cache folder. getDeliveriesInfo(true) drives
 * refreshing: at most once per refresh delay it lists the prefix, builds info for every ".deliv"
 * object, drops names no longer listed and replaces entries whose timestamp changed. Lookups by
 * name refresh first; uploads and removals go straight to the store, and removal also drops the
 * map entry. With no cache folder set, downloaded files land relative to the working directory.
 */
package com.drarara.xdi.delivery.repository.google.cloud.storage.impl;

import com.google.api.gax.paging.Page;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.storage.Blob;
import com.google.common.collect.Sets;
import com.zenriza.engine.core.repository.IDeliveryRepositoryInfo;
import com.zenriza.engine.core.repository.IDeliveryRepositoryPlugin;
import com.zenriza.engine.shared.plugin.IPluginFactory;
import com.zenriza.runtime.utils.IOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class GoogleCloudStorageRepository implements IDeliveryRepositoryPlugin {

	private final GoogleCloudStorage store;
	protected File cacheFolder = null;
	/**
	 * Single calls are synchronized by the wrapper, but iteration and multi-step updates lock on
	 * the map itself, as the blocks below do.
	 */
	protected final Map<String, DeliveryInfoWrapper> deliveriesInfo = Collections.synchronizedMap(new HashMap<>());

	protected static final String FILE_EXTENSION = ".deliv";
	protected static final String PATH_SEPARATOR = "/";

	/**
	 * Starting at 0 makes the first refresh always run.
	 */
	private long lastRefreshTime = 0;

	public GoogleCloudStorageRepository(final IPluginFactory.IPluginConfiguration configuration) throws Exception {
		this.store = createStorage(configuration);
	}

	private class DeliveryInfoWrapper {
		private DeliveryInfo info;
		private long lastUpdateTimestamp;

		public DeliveryInfoWrapper(DeliveryInfo info, long timestamp) {
			this.info = info;
			this.lastUpdateTimestamp = timestamp;
		}

		public DeliveryInfo getInfo() {
			return info;
		}

		public Long getLastUpdateTimestamp() {
			return lastUpdateTimestamp;
		}

	}

	public File getDeliveryContent(DeliveryInfo deliveryInfo) throws Exception {
		if (deliveryInfo.getFile() == null) {
			// This is probably a client side info which does not contain the file content
			final String deliveryName = deliveryInfo.getName();
			deliveryInfo = this.getDeliveryInfo(deliveryName);
		}
		return deliveryInfo.getFile();
	}

	/**
	 * The local path is the cache folder plus the full object key, so "deliveries/a.deliv" becomes
	 * cacheFolder/deliveries/a.deliv; canonical paths reject keys whose ".." segments escape the
	 * folder, and the trailing separator keeps "/cache2/x" from matching base "/cache". An
	 * existing file is overwritten.
	 */
	private File getFile(Blob blob) throws IOException {
		String fileName = blob.getName();
		File file = new File(cacheFolder, fileName);
		String basePath = (cacheFolder != null ? cacheFolder : new File("")).getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		if (!file.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Blob name resolves outside of the cache folder: " + fileName);
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (InputStream in = new BufferedInputStream(Channels.newInputStream(blob.reader()))) {
			try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
			    IOUtils.copy(in, out);
			}
		}
		return file;
	}

	public Map<String, DeliveryInfo> getDeliveriesInfo(final boolean refresh) throws Exception {
		// With a 1000 ms delay, a call 500 ms after the last refresh skips listing and returns the
		// cached map.
		if (refresh && (System.currentTimeMillis() - lastRefreshTime > store.getRefreshDelay())) {
			// The time is recorded before listing, so a listing that throws still delays the next
			// attempt.
			lastRefreshTime = System.currentTimeMillis();
			final HashMap<String, DeliveryInfoWrapper> currInfos = new HashMap<>();
			Page<Blob> blobs = store.getList();
			for (Blob blob : blobs.iterateAll()) {
				if (!blob.getName().endsWith(FILE_EXTENSION)) {
					continue;
				}
				final String deliveryName = getDeliveryNameFromBlob(blob);
				// Each listed delivery is downloaded here on every refresh, even when its
				// timestamp shows no change.
				DeliveryInfo info = createDeliveryInfo(blob);
				currInfos.put(deliveryName, new DeliveryInfoWrapper(info, blob.getUpdateTimeOffsetDateTime().toInstant().toEpochMilli()));
			}
			// Remove old ones that have been deleted
			synchronized (deliveriesInfo) {
				// Sets.difference is a live view over the map's keys, so a copy is taken before
				// removing from the map.
				final Set<String> keys = Sets.difference(deliveriesInfo.keySet(), currInfos.keySet()).immutableCopy();
				for (String key : keys) {
					deliveriesInfo.remove(key);
				}
			}
			// Store the new ones & Update the changed ones
			synchronized (deliveriesInfo) {
				for (Map.Entry<String, DeliveryInfoWrapper> entry : currInfos.entrySet()) {
					String key = entry.getKey();
					final DeliveryInfoWrapper currInfo = currInfos.get(key);
					final DeliveryInfoWrapper oldInfo = deliveriesInfo.get(key);
					// An unchanged update time keeps the old wrapper and discards the freshly
					// built one.
					if (oldInfo != null && oldInfo.getLastUpdateTimestamp().equals(currInfo.getLastUpdateTimestamp())) {
						// Up-To-Date
						continue;
					}
					deliveriesInfo.put(key, currInfo);
				}
			}
		}
		return getDeliveriesInfoUnwrapped(deliveriesInfo);
	}

	private String getDeliveryNameFromBlob(Blob blob) {
		// With prefix "deliveries/", key "deliveries/a.b.deliv" yields "a.b"; only the last
		// extension is cut, and the prefix length is valid because listing filters by that prefix.
		return blob.getName().substring(store.getPath().length(), blob.getName().lastIndexOf("."));
	}

	private Map<String, DeliveryInfo> getDeliveriesInfoUnwrapped(final Map<String, DeliveryInfoWrapper> infos) {
		synchronized (infos) {
			// Builds a new map as a snapshot, under the lock that iterating a synchronized map
			// requires.
			return infos.entrySet().stream().collect(Collectors.toMap(
					Map.Entry::getKey, e -> e.getValue().getInfo()));
		}
	}

	private DeliveryInfo createDeliveryInfo(Blob blob) throws IOException {
		DeliveryInfo info = new DeliveryInfo();
		// The id is the text after the last "/" of the blob's generated id.
		int idx = blob.getGeneratedId().lastIndexOf(PATH_SEPARATOR);
		String id = blob.getGeneratedId().substring(idx + 1);
		String deliveryName = getDeliveryNameFromBlob(blob);
		info.setId(id);
		info.setName(deliveryName);
		info.setFile(getFile(blob));
		return info;
	}

	public DeliveryInfo getDeliveryInfo(String deliveryName) throws Exception {
		// A refresh inside the delay is skipped, so a delivery uploaded moments ago may not be
		// found yet and this returns null.
		getDeliveriesInfo(true);
		DeliveryInfoWrapper wrapper = deliveriesInfo.get(deliveryName);
		if (wrapper == null) {
			return null;
		}
		return wrapper.getInfo();
	}

	public DeliveryInfo putDelivery(InputStream inputStream, String deliveryName) throws Exception {
		DeliveryInfo info = null;
		StringBuilder blobFileName = new StringBuilder(deliveryName);
		// Adds the extension when missing ("a" becomes "a.deliv"), since the store rejects names
		// without it.
		if (!deliveryName.endsWith(FILE_EXTENSION)) {
			blobFileName.append(FILE_EXTENSION);
		}
		Blob blob = store.createDelivery(blobFileName.toString(), inputStream);
		// The returned info is not added to the map; it appears after the next refresh that lists
		// it.
		info = createDeliveryInfo(blob);
		return info;
	}

	/**
	 * Application default credentials throw IOException when none can be found; with an emulator
	 * host they are not looked up and null is passed.
	 */
	protected GoogleCloudStorage createStorage(IPluginFactory.IPluginConfiguration conf) throws IOException {
		// With an emulator host the store takes no credentials.
		return new GoogleCloudStorage(conf, System.getProperty(GoogleCloudStorage.EMULATOR_HOST) != null ? null : GoogleCredentials.getApplicationDefault());
	}

	public void removeDelivery(String deliveryName) throws Exception {
		StringBuilder sb = new StringBuilder(deliveryName);
		if (!deliveryName.endsWith(FILE_EXTENSION)) {
			sb.append(FILE_EXTENSION);
		}
		// The store deletion comes first, so if it throws, the map entry stays.
		store.removeDelivery(sb.toString());
		// Remove it from the map, whose keys never carry the extension
		deliveriesInfo.remove(sb.substring(0, sb.length() - FILE_EXTENSION.length()));
	}

	/**
	 * The store itself serves as the repository description.
	 */
	public IDeliveryRepositoryInfo getInfos() {
		return this.store;
	}

	/**
	 * Affects only later downloads; files already written stay where they are.
	 */
	public void setCacheFolder(File cacheFolder) {
		this.cacheFolder = cacheFolder;
	}

}
