#!/bin/bash
# Starts one of the command-line tools of the parts from its own main:
#
#   cli-tools/run.sh <tool> [arguments of the tool]
#   cli-tools/run.sh            (lists the tools)
#
# Builds stag-core and this module first when target/cli-tools.jar is missing (CLI_BUILD=1 forces
# a build), then runs  java -cp target/cli-tools.jar:target/lib/* <main class> <arguments>
# in the current folder. CLI_JAVA_OPTS is passed to java (e.g. -Dstag.ws.url=... for FormsConnector).
set -e
MODULE_DIR=$(cd "$(dirname "$0")" && pwd)
ROOT_DIR=$(cd "$MODULE_DIR/.." && pwd)

main_of() {
	case "$1" in
		forms-connector)        echo cz.zcu.stag.forms.connector.FormsConnector ;;
		query-build)            echo cz.zcu.genericdao.logic.managers.QueryBuildProcessMain ;;
		vykon-databaze)         echo cz.zcu.stag.commons.vykon.VykonDatabazeManagerImpl ;;
		coordinates-convertor)  echo cz.zcu.stag.services.dao.ruian.CoordinatesConvertor ;;
		app-test)               echo cz.zcu.util.app.AppTest ;;
		logging-test)           echo cz.zcu.logging.impl.test.LoggingTest ;;
		absolventi-test)        echo cz.zcu.stag.dao.absolventi.Test ;;
		idea-workspace)         echo cz.zcu.util.idea.IdeaWorkspaceManager ;;
		resource-comparator)    echo cz.zcu.util.resources.ResourceComparator ;;
		resource-tex)           echo cz.zcu.util.resources.ResourceTeXProcessor ;;
		ssl-connect-test)       echo cz.zcu.util.webservices.SSLConnectTest ;;
		rozvrheditor-updater)   echo cz.zcu.stag.rozvrheditor.updater.Updater ;;
		swingapp-updater)       echo cz.zcu.stag.swingapp.updater.Updater ;;
		system-utils)           echo cz.zcu.stag.swingapp.utils.SystemUtils ;;
		*) return 1 ;;
	esac
}
TOOLS="forms-connector query-build vykon-databaze coordinates-convertor app-test logging-test absolventi-test
idea-workspace resource-comparator resource-tex ssl-connect-test rozvrheditor-updater swingapp-updater system-utils"

if [ $# -lt 1 ] || ! MAIN=$(main_of "$1"); then
	echo "Usage: $0 <tool> [arguments]"
	echo "Tools:"
	for t in $TOOLS; do printf '  %-22s %s\n' "$t" "$(main_of $t)"; done
	exit 2
fi
shift

if [ -n "$CLI_BUILD" ] || [ ! -f "$MODULE_DIR/target/cli-tools.jar" ] || [ ! -d "$MODULE_DIR/target/lib" ]; then
	if grep -q '<module>cli-tools</module>' "$ROOT_DIR/pom.xml"; then
		(cd "$ROOT_DIR" && mvn -B -q -pl cli-tools -am install -DskipTests)
	else
		(cd "$ROOT_DIR" && mvn -B -q -pl core -am install -DskipTests)
		(cd "$MODULE_DIR" && mvn -B -q package -DskipTests)
	fi
fi

exec java $CLI_JAVA_OPTS -cp "$MODULE_DIR/target/cli-tools.jar:$MODULE_DIR/target/lib/*" "$MAIN" "$@"
