package examples;

import com.drarara.xdi.delivery.repository.google.cloud.storage.GoogleCloudStorageDeliveryRepositoryPlugin;
import com.drarara.xdi.delivery.repository.google.cloud.storage.impl.GoogleCloudStorage;
import com.zenriza.engine.core.repository.IDeliveryRepositoryPlugin;
import com.zenriza.engine.core.repository.IDeliveryRepositoryPlugin.DeliveryInfo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import stubs.cloud.GoogleCloudStorageServer;

/**
 * The engine's part with the Google Cloud Storage delivery repository: the plug-in is made by its
 * factory from a configuration, then deliveries are put, listed, read and removed. Cloud Storage is
 * the stand-in of stubs/, on 127.0.0.1, reached through the plug-in's emulator host system
 * property.
 */
public class GoogleCloudStorageExample {

	public static void main(String[] args) throws Exception {
		try (GoogleCloudStorageServer gcs = new GoogleCloudStorageServer()) {
			gcs.createBucket("deliveries");
			System.setProperty(GoogleCloudStorage.EMULATOR_HOST, gcs.getHost());

			Properties conf = new Properties();
			conf.setProperty("projectId", "my-project");
			conf.setProperty("bucket", "deliveries");
			conf.setProperty("path", "/prod");
			conf.setProperty("refreshDelay", "0");
			IDeliveryRepositoryPlugin repository = new GoogleCloudStorageDeliveryRepositoryPlugin().createPlugin(conf::getProperty, null);
			repository.setCacheFolder(Files.createTempDirectory("deliveries").toFile());

			repository.putDelivery(new ByteArrayInputStream("<delivery name=\"load\"/>".getBytes(StandardCharsets.UTF_8)), "load");
			repository.putDelivery(new ByteArrayInputStream("<delivery name=\"export\"/>".getBytes(StandardCharsets.UTF_8)), "export.deliv");
			System.out.println("list: " + repository.getDeliveriesInfo(true).keySet());
			DeliveryInfo info = repository.getDeliveryInfo("load");
			System.out.println("get load: id " + info.getId() + ", content " + Files.readString(repository.getDeliveryContent(info).toPath()));
			repository.removeDelivery("load.deliv");
			System.out.println("after remove: " + repository.getDeliveriesInfo(false).keySet() + ", listed again: " + repository.getDeliveriesInfo(true).keySet());
		}
	}
}
