#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin at generate-sources):
# unpacks the AARs that dependency:copy-dependencies put in target/aar, puts their classes on the
# class path (target/classes; the test AARs' in target/test-aar-classes), links the app's and
# the AARs' resources with Debian's aapt into R (one per package that the code imports R from),
# R2 (ButterKnife's copy of R) and the resource APK that Robolectric loads, and writes the
# jdk.net.hosts.file that points the backend's host names at the stand-in's address ($1).
# $2: the build directory (target).
set -euo pipefail
cd "$(dirname "$0")/.."
IP=${1:-127.0.0.1}; T=${2:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PACKAGES=com.aldenia.common:com.aldenia.home:com.aldenia.me:com.aldenia.welfare:com.aldenia.login:com.aldenia.find:com.example.shop
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res); extra=$PACKAGES
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then rm -rf "$d"; unzip -qo "$aar" -d "$d"
    # aapt 1 reads neither <id> tags nor a format on a reference to an android: attribute, and wants
    # an id that a layout names before declaring it written as @+id
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    [ -d "$d/res" ] && find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; done
  # the support library's resources are androidx core's under other names: its classes alone
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [[ $d != */support-compat-* ]]; then
    res+=(-S "$d/res")
    extra=$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
for aar in $T/aar-test/*.aar; do unzip -p "$aar" classes.jar > $T/test.jar; unzip -qo $T/test.jar -d $T/test-aar-classes -x 'META-INF/*' 2>/dev/null || true; done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  $([ -d src/main/assets ] && echo -A src/main/assets) -I $FRAMEWORK -J $T/generated-sources/r -F $T/app-res.apk --extra-packages "$extra"
for p in ${PACKAGES//:/ }; do
  dir=$T/generated-sources/r/${p//.//}
  sed 's/public final class R {/public final class R2 {/' $dir/R.java > $dir/R2.java
done
[ -f stubs/server/hosts.txt ] && sed "s/^/$IP /" stubs/server/hosts.txt > $T/stub-hosts
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/app-res.apk
android_custom_package=com.aldenia.app
PROPS
