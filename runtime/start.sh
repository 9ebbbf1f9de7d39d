#!/usr/bin/env bash
# Starts the assembled runtime (runtime/assemble.sh):
#   runtime/start.sh designer [eclipse args]        the designer's workbench (needs a display)
#   runtime/start.sh shell -script FILE [-logFile F] the headless shell
# WORKSPACE (default target/workspace) is the workspace.
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
T=${BUILD_DIR:-$ROOT/target}
D=$T/runtime/designer
WS=${WORKSPACE:-$T/workspace}
case ${1:-} in
	designer) app=com.zenriza.product.application;;
	shell) app=com.zenriza.shell.application;;
	*) echo "usage: $0 designer|shell [arguments]" >&2; exit 2;;
esac
shift
# the extension registry's cache can outlive a bundle rebuilt in place: keep only config.ini
find "$D/configuration" -mindepth 1 ! -name config.ini -exec rm -rf {} +
exec java -Dlog4j2.configurationFile="$ROOT/runtime/log4j2.xml" -jar "$D"/plugins/*org.eclipse.equinox.launcher-*.jar \
	-install "$D" -configuration "file:$D/configuration/" -data "$WS" -clean -consoleLog -nosplash \
	-application "$app" "$@"
