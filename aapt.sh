#!/bin/sh
# Run by Maven before compiling: unpacks the AARs that Maven copied to target/aar, puts their classes
# in target/classes, and compiles the app's and the libraries' res/ with Debian's aapt into the R classes,
# a resources apk and the test_config.properties from which Robolectric loads them.
set -e
t=target
res="-S src/main/res"
pkgs=
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf $d
  unzip -qo $aar -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] || continue
  # aapt wants <item type="id"> where the libraries write <id>
  find $d/res -name 'values*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  res="$res -S $d/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  # androidx.lifecycle.runtime's R is in src/main/java
  [ $pkg = androidx.lifecycle.runtime ] || pkgs=$pkgs:$pkg
done
rm -rf $t/r
mkdir -p $t/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.apk --extra-packages ${pkgs#:}
javac -d $t/classes $(find $t/r -name R.java)
mkdir -p $t/classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=vlad.vladcall.vladfakecall\n' \
  "$PWD/$t/app.apk" "$PWD/src/main/AndroidManifest.xml" > $t/classes/com/android/tools/test_config.properties
