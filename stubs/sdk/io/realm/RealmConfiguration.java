// Stand-in for Realm, whose native library loads only on Android devices: names one in-memory store
// (see RealmStore); every Realm opened with the same name shares its objects.
package io.realm;

public class RealmConfiguration {
    private final String realmFileName;

    RealmConfiguration(String realmFileName) {
        this.realmFileName = realmFileName;
    }

    public String getRealmFileName() {
        return realmFileName;
    }
}
