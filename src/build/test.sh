#!/bin/sh
# Installs what the build needs and is missing (aapt, Android framework resources), then builds and runs the tests.
set -e
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update && apt-get install -y aapt android-framework-res
fi
mvn -B clean test "$@"
