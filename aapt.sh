# Unpacks the AARs' classes and compiles the resources into R and target/app.apk.
set -e
cd target
for aar in dependency/*.aar; do
  unzip -qo $aar -d ${aar%.aar}
  unzip -qo ${aar%.aar}/classes.jar -d classes
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf ' -S %s' dependency/*/res) \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages com.google.android.material -J r -F app.apk
javac -d classes $(find r -name R.java)
