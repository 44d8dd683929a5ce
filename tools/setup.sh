#!/bin/sh
# What a new machine lacks for the build: Debian's aapt and framework resources, the library AARs'
# classes in the local Maven repository (tools/aar/aarlock.py), and the Kotlin Android Extensions plugin
# repackaged for kotlin-maven-plugin (tools/kae).
set -e
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
python3 tools/aar/aarlock.py --no-pom
[ -f tools/kae/target/kotlin-android-extensions-maven-1.7.22.jar ] || mvn -B -q -f tools/kae/pom.xml package
