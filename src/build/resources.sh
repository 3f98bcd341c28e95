# Compiles the app's and its libraries' resources into one package with Debian's aapt, with the
# assets packed in, and writes R for the app and every library package. Run by `mvn` from the root.
set -e
[ -d node_modules ] || npm ci --ignore-scripts
cap=node_modules/@capacitor/android/capacitor/src/main
bio=node_modules/@capgo/capacitor-native-biometric/android/src/main
res="-S $cap/res -S target/bio-res"
packages=com.getcapacitor.android:ee.forgr.biometric.capacitornativebiometric
mkdir -p target/classes target/generated-sources/r
rm -rf target/bio-res target/assets
cp -r $bio/res target/bio-res && rm -r target/bio-res/navigation
cp -r src/main/assets target/assets && cp $cap/assets/native-bridge.js target/assets/
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  if [ ! -d $dir ]; then
    unzip -qo $aar -d $dir
    for jar in $dir/classes.jar $dir/libs/*.jar; do [ -f $jar ] && unzip -qo $jar -d target/classes -x 'META-INF/*'; done
    # aapt 10 predates some resource forms of current AARs; rewrite them in the unpacked copies.
    [ -d $dir/res/values ] && sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' $dir/res/values/*.xml
    [ -d $dir/res/layout ] && sed -i 's/"@id\//"@+id\//g' $dir/res/layout*/*.xml
  fi
  [ -d $dir/res ] && res="$res -S $dir/res"
  packages=$packages:$(grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -A target/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $packages \
  -J target/generated-sources/r -F target/app.ap_
