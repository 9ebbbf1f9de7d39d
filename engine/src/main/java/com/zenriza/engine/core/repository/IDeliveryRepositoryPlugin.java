package com.zenriza.engine.core.repository;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * A place where the engine keeps the deliveries it runs. Deliveries are named without their
 * ".deliv" extension.
 */
public interface IDeliveryRepositoryPlugin {

    /**
     * A delivery of the repository: its id, its name and the local copy of its file.
     */
    class DeliveryInfo {
        private String id;
        private String name;
        private File file;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }
    }

    /**
     * Folder where the local copies of the deliveries are written.
     */
    void setCacheFolder(File cacheFolder);

    /**
     * @param refresh whether the repository is read again instead of the cached view
     * @return the deliveries by name
     */
    Map<String, DeliveryInfo> getDeliveriesInfo(boolean refresh) throws Exception;

    /**
     * @return null when there is no such delivery
     */
    DeliveryInfo getDeliveryInfo(String deliveryName) throws Exception;

    File getDeliveryContent(DeliveryInfo deliveryInfo) throws Exception;

    DeliveryInfo putDelivery(InputStream inputStream, String deliveryName) throws Exception;

    void removeDelivery(String deliveryName) throws Exception;

    IDeliveryRepositoryInfo getInfos();
}
