#!/usr/bin/env bash
# Assembles the designer's Equinox runtime in target/runtime/designer from what `mvn package` left in
# target/: the Eclipse 4.34 bundles from Maven Central (target/runtime/dl), the designer's bundle,
# Batik CSS and SAC wrapped into bundles (runtime/*.bnd), and one bundle per folder of bundles/
# (other ids of the designer bundle, stand-in bundles and fragments; *.java files in such a folder
# are compiled against the runtime and go into its jar). Writes configuration/config.ini.
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
T=${BUILD_DIR:-$ROOT/target}
D=$T/runtime/designer
P=$D/plugins
rm -rf "$D" "$T/runtime/tmp"
mkdir -p "$P" "$D/configuration" "$T/runtime/tmp"
cp "$T"/runtime/dl/*.jar "$T"/com.zenriza.designer-*.jar "$P/"
# the launcher finds the framework by its file name
for f in "$P"/*org.eclipse.osgi-*.jar; do mv "$f" "$P/org.eclipse.osgi_$(basename "$f" .jar | sed 's/.*-//').jar"; done

W=$T/runtime/wrap
for n in constants css i18n util; do
	java -jar "$W"/biz.aQute.bnd-*.jar wrap -p "$ROOT/runtime/batik-$n.bnd" -b org.apache.batik.$n -v 1.18.0 \
		-o "$P/org.apache.batik.$n-1.18.0.jar" "$W/batik-$n-1.18.jar"
done
java -jar "$W"/biz.aQute.bnd-*.jar wrap -p "$ROOT/runtime/sac.bnd" -b org.w3c.css.sac -v 1.3.0 \
	-o "$P/org.w3c.css.sac-1.3.0.jar" "$W"/xml-apis-ext-*.jar

for b in "$ROOT"/bundles/*/; do
	id=$(basename "$b"); tmp=$T/runtime/tmp/$id
	mkdir -p "$tmp"
	(cd "$b" && find . -type f ! -name '*.java' ! -path ./META-INF/MANIFEST.MF -exec cp --parents {} "$tmp" \;)
	if [ -n "$(find "$b" -name '*.java')" ]; then
		javac -nowarn -proc:none -d "$tmp" -cp "$P/*" $(find "$b" -name '*.java')
	fi
	jar --create --file "$P/$id.jar" --manifest "$b/META-INF/MANIFEST.MF" -C "$tmp" .
done

# osgi.bundles: every jar but the launcher and the framework; DS, the event admin and the runtime
# start early, the bundles of bundles/ (not fragments) at the default level, the designer's bundle after
# them (its code uses their contexts from its start to its stop)
list=
for f in "$P"/*.jar; do
	n=$(basename "$f")
	case $n in
		*org.eclipse.equinox.launcher-*|org.eclipse.osgi_*) continue;;
		*org.apache.felix.scr-*|*org.eclipse.equinox.common-*|*org.eclipse.equinox.event-*) s=@2:start;;
		*org.eclipse.core.runtime-*) s=@4:start;;
		com.zenriza.designer-*) s=@5;;
		*) s=;;
	esac
	id=${n%.jar}
	if [ -d "$ROOT/bundles/$id" ] && ! grep -q '^Fragment-Host:' "$ROOT/bundles/$id/META-INF/MANIFEST.MF"; then s=@4:start; fi
	list="$list${list:+,}reference:file:$f$s"
done
cat > "$D/configuration/config.ini" <<INI
osgi.bundles=$list
osgi.bundles.defaultStartLevel=4
eclipse.product=com.zenriza.product.product
INI
rm -rf "$T/runtime/tmp"
echo "runtime assembled in $D"
