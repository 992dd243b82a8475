#!/bin/bash
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target/dependency
for a in *.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d ../classes
  P+=:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
sed -i 's/<id /<item type="id" /' */res/values/values.xml
aapt p -fm --auto-add-overlay -S ../../src/main/res $(printf ' -S %s' */res) -M ../../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk --target-sdk-version 34 -J . -F ../app.ap_ --extra-packages ${P:1}
javac -d ../classes $(find -name R.java)
