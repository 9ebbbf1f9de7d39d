/*
 * Wraps a Google Cloud Storage client bound to one bucket and one key prefix taken from plugin
 * configuration, and offers listing, uploading and deleting of delivery objects whose names end in
 * ".deliv". The constructor first normalizes the configured path into a prefix, then builds the
 * client, either against an emulator host without credentials or with the credentials it is given.
 * Listing and object-key building both depend on that normalized prefix, so it is fixed once at
 * construction.
 */
package com.drarara.xdi.delivery.repository.google.cloud.storage.impl;

import com.google.api.gax.paging.Page;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.NoCredentials;
import com.google.cloud.storage.Blob;
import com.google.cloud.storage.BlobId;
import com.google.cloud.storage.BlobInfo;
import com.google.cloud.storage.Storage;
import com.google.cloud.storage.StorageOptions;
import com.zenriza.engine.core.repository.CommonDeliveryRepositoryStore;
import com.zenriza.engine.shared.plugin.IPluginFactory;

import java.io.IOException;
import java.io.InputStream;

public class GoogleCloudStorage extends CommonDeliveryRepositoryStore {

	public static final String GOOGLE_TYPE = "Google Cloud Storage";
	public static final String PROJECT_ID = "projectId";
	public static final String BUCKET_NAME = "bucket";
	public static final String PATH_ATTR = "path";
	public static final String REFRESH_DELAY = "refreshDelay";
	public static final String FILE_EXTENSION = ".deliv";
	public static final String PATH_SEPARATOR = "/";
	public static final String EMULATOR_HOST = "com.drarara.xdi.google.storage.emulator.host";

	private String projectId = null;
	private String bucket = null;
	private String path = null;
	private Storage service;
	private long refreshDelay = 1000;

	GoogleCloudStorage(IPluginFactory.IPluginConfiguration conf, final GoogleCredentials credentials) {
		super(conf);
		this.projectId = conf.getProperty(PROJECT_ID);
		this.bucket = conf.getProperty(BUCKET_NAME);
		// Normalizes the prefix: null, empty or "/" gives "" (bucket root), while "/deliveries"
		// becomes "deliveries/" and "a/b/" stays as is; only one leading slash is removed.
		if (conf.getProperty(PATH_ATTR) == null || conf.getProperty(PATH_ATTR).isEmpty() || "/".equals(conf.getProperty(PATH_ATTR))) {
			this.path = "";
		} else {
			String confPath = conf.getProperty(PATH_ATTR);
			if (confPath.startsWith(PATH_SEPARATOR)) {
				confPath = confPath.substring(1);
			}
			if (!confPath.endsWith(PATH_SEPARATOR)) {
				confPath += PATH_SEPARATOR;
			}
			this.path = confPath;
		}
		// The delay is read as milliseconds by the repository's refresh check; a non-numeric value
		// makes Long.parseLong throw and construction fail, and without the property the default
		// of 1000 stays.
		if (conf.getProperty(REFRESH_DELAY) != null) {
			this.refreshDelay = Long.parseLong(conf.getProperty(REFRESH_DELAY));
		}
		StorageOptions.Builder options = StorageOptions.newBuilder()
				.setProjectId(projectId);
		// An emulator host (http://host:port) points the client at a local stand-in of the
		// service, which takes no credentials.
		if (System.getProperty(EMULATOR_HOST) != null) {
			options.setHost(System.getProperty(EMULATOR_HOST)).setCredentials(NoCredentials.getInstance());
		} else {
			options.setCredentials(credentials);
		}
		this.service = options.build().getService();
	}

	public String getType() {
		return GOOGLE_TYPE;
	}

	public String getProjectId() {
		return this.projectId;
	}

	public String getBucket() {
		return this.bucket;
	}

	public String getPath() {
		return this.path;
	}

	public Storage getService() {
		return this.service;
	}

	public long getRefreshDelay() {
		return this.refreshDelay;
	}

	/**
	 * With an empty prefix this lists the whole bucket; the result is paged, so callers iterate it
	 * to reach every object.
	 */
	public Page<Blob> getList() {
		return service.list(bucket, Storage.BlobListOption.prefix(path));
	}

	/**
	 * Names without ".deliv" are rejected before any upload; the object key is the prefix plus the
	 * name, so prefix "deliveries/" and "a.deliv" give "deliveries/a.deliv".
	 */
	public Blob createDelivery(String deliveryFileName, InputStream inputStream) throws IOException {
		if (!deliveryFileName.endsWith(FILE_EXTENSION)) {
			throw new IOException("Delivery file name must end with " + FILE_EXTENSION);
		}
		String blobName = getBlobPath(deliveryFileName);
		return service.createFrom(BlobInfo.newBuilder(bucket, blobName).build(), inputStream);
	}

	/**
	 * Applies the same extension check and key building as createDelivery before deleting that
	 * object.
	 */
	public void removeDelivery(String deliveryName) throws IOException {
		if (!deliveryName.endsWith(FILE_EXTENSION)) {
			throw new IOException("File does not end with " + FILE_EXTENSION + ", it is not a delivery");
		}
		String blobPath = getBlobPath(deliveryName);
		service.delete(BlobId.of(bucket, blobPath));
	}

	private String getBlobPath(String deliveryName) {
		StringBuilder sb = new StringBuilder(path);
		// Guards the join: when the path is empty or already ends in "/", as the constructor
		// leaves it, no separator is added, so "deliveries/" plus "a.deliv" never doubles the
		// slash.
		if (!PATH_SEPARATOR.equals(path) && !path.isEmpty() && !path.endsWith(PATH_SEPARATOR)) {
			sb.append(PATH_SEPARATOR);
		}
		sb.append(deliveryName);
		return sb.toString();
	}
}
