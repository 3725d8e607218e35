#!/usr/bin/env bash
# Unpacks the AARs in target/aar for javac, and links their resources and the app's with aapt v1.
set -e
cd target
for a in aar/*.aar; do unzip -qo "$a" -d "${a%.aar}"; unzip -qo "${a%.aar}/classes.jar" -d classes; done
sed -i -E 's#<id ([^>]*[^/])/?>(</id>)?#<item type="id" \1/>#g' aar/*/res/values*/*.xml # aapt v1 has no <id>
mkdir -p gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf -- '-S %s ' aar/*/res) \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_ \
  --extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | paste -sd:)"
rm gen/com/brivitra/tourai/R.java # the hand-written R is compiled
