#!/usr/bin/env bash
# Runs before compiling (Maven's generate-sources phase): unpacks the AAR libraries, copies the sources that
# are built (src/main/java less build/excluded.txt), makes R and the compiled resources with aapt, and
# compiles the native engine stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools

# 1. AARs: each unpacked once; its classes.jar (and libs/*.jar) into target/classes.
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    # Debian's aapt knows <item type="id"> only, not the <id> shorthand of newer AARs.
    [ -d "$d/res/values" ] && sed -i 's|<id name=\("[^"]*"\)/>|<item type="id" name=\1/>|g' "$d"/res/values/*.xml
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'
    done
    # Libraries still built against the old support library get its AndroidX names, as Jetifier does.
    case "$(basename "$aar")" in refresh-layout-*|arouter-api-*)
      unzip -Z1 "$d/classes.jar" '*.class' | sed "s|^|$T/classes/|" | xargs python3 build/jetify.py ;;
    esac
  fi
  # Kotlin finds a library's top-level functions (viewModelScope ...) through its .kotlin_module.
  unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
done

# 2. Sources: every file under src/main/java that is not on the exclusion list.
rm -rf $T/src && mkdir -p $T/src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' \
   | grep -vxF -f ../../../build/excluded.txt | tar cf - -T -) | (cd $T/src && tar xf -)

# 3. Resources: R for the app's own packages and every library's package, with the same ids.
extra=com.draviria.universal.inputmethod:common.support:skin.support
res=(-S src/main/res)
for d in $T/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && extra="$extra:$pkg"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"

# 4. kotlinx.android.synthetic: the Kotlin Android Extensions plugin is published for the embeddable compiler;
# kotlin-maven-plugin runs the plain one, so the plugin's IntelliJ class names are unshaded.
[ -f $T/kotlin-android-extensions-unshaded.jar ] ||
  python3 build/jetify.py --unshade $T/plugins/kotlin-android-extensions.jar $T/kotlin-android-extensions-unshaded.jar

# 5. Robolectric reads the compiled resources and the manifest from here.
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.draviria.universal.keyboard
PROPS

# 5. The native engine's stand-in (stubs/native), found by the tests through java.library.path.
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p $T/native
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" stubs/native/imgeneralcore.c -o $T/native/libImGeneralCore.so
