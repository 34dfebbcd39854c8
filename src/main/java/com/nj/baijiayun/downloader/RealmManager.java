/*
 * Installs the default Realm configuration for the download records and hands out default Realm
 * instances. initRealm must run before getRealm, because getRealm relies on the default
 * configuration it sets. The schema is at version 3, and the migration upgrades older files step
 * by step by adding fields to DownloadItem.
 */
package com.nj.baijiayun.downloader;

import android.content.Context;

import com.nj.baijiayun.downloader.realmbean.DownloadModule;
import com.nj.baijiayun.logger.log.AppLogger;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;

public class RealmManager {

    public static Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    public static void initRealm(Context context) {
        // Passing the application context keeps the Realm setup from holding on to a shorter-lived
        // context.
        Realm.init(context.getApplicationContext());
        AppLogger.log(" realm init success.");
        // Only the classes in DownloadModule make up this schema; raising schemaVersion needs a
        // matching migration step below.
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .schemaVersion(3)
                .modules(new DownloadModule())
                .migration(new RealmMigration() {
                    @Override
                    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                        AppLogger.log(" realm migrate oldVersion : " + oldVersion);
                        AppLogger.log(" realm migrate newVersion : " + newVersion);
                        // Version 1 files gain extraInfo and updateAt. oldVersion is then advanced
                        // so the version 2 step also runs in the same pass, taking a version 1
                        // file all the way to 3.
                        if (oldVersion == 1) {
                            final RealmObjectSchema objectSchema = realm.getSchema().get("DownloadItem");
                            // With no DownloadItem class there is nothing to upgrade, so the
                            // migration ends here and skips the later steps too.
                            if(objectSchema == null){
                                return;
                            }
                            // The hasField checks let this step run safely on files that already
                            // have the column.
                            if (!objectSchema.hasField("extraInfo")) {
                                objectSchema.addField("extraInfo", String.class);
                            }
                            if (!objectSchema.hasField("updateAt")) {
                                objectSchema.addField("updateAt", long.class);
                            }
                            oldVersion += 1;
                        }

                        if (oldVersion == 2) {
                            final RealmObjectSchema objectSchema = realm.getSchema().get("DownloadItem");
                            if(objectSchema == null){
                                return;
                            }
                            if (!objectSchema.hasField("downloadClassification")) {
                                objectSchema.addField("downloadClassification", String.class);
                            }
                        }
                    }
                })
                .build();
        Realm.setDefaultConfiguration(configuration);
    }
}
