#!/bin/bash
# Starts one of the command-line tools of the parts from its own main:
#
#   cli-tools/run.sh <tool> [arguments of the tool]
#   cli-tools/run.sh            (lists the tools)
#
# Builds stag-core and this module first when target/cli-tools.jar is missing (CLI_BUILD=1 forces
# a build), then runs  java -cp target/cli-tools.jar:target/lib/* <main class> <arguments>
# in the current folder. CLI_JAVA_OPTS is passed to java.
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
		*) return 1 ;;
	esac
}
TOOLS="forms-connector query-build vykon-databaze coordinates-convertor app-test logging-test absolventi-test
idea-workspace resource-comparator resource-tex ssl-connect-test rozvrheditor-updater swingapp-updater"

if [ $# -lt 1 ] || ! MAIN=$(main_of "$1"); then
	echo "Usage: $0 <tool> [arguments]"
	echo "Tools:"
	for t in $TOOLS; do printf '  %-22s %s\n' "$t" "$(main_of $t)"; done
	exit 2
fi
shift

if [ -n "$CLI_BUILD" ] || [ ! -f "$MODULE_DIR/target/cli-tools.jar" ] || [ ! -d "$MODULE_DIR/target/lib" ]; then
	(cd "$ROOT_DIR" && mvn -B -q -pl cli-tools -am install -DskipTests)
fi

# the timetable editor's updater reads the editor's version file and licence: it runs in the editor's
# install folder (rozvrheditor-app/target/RozvrhEditor, built by rozvrheditor-app's package phase)
if [ "$MAIN" = cz.zcu.stag.rozvrheditor.updater.Updater ]; then
	RE_DIR="$ROOT_DIR/rozvrheditor-app/target/RozvrhEditor"
	if [ ! -f "$RE_DIR/app/RozvrhEditor.jar" ]; then
		(cd "$ROOT_DIR/rozvrheditor-app" && mvn -B -q package -DskipTests)
	fi
	cd "$RE_DIR"
	exec java $CLI_JAVA_OPTS -cp "app/RozvrhEditor.jar:app/lib/*" "$MAIN" "$@"
fi
# the plan editor's updater (swingapp) likewise runs in the plan editor's install folder
if [ "$MAIN" = cz.zcu.stag.swingapp.updater.Updater ]; then
	[ -f "$ROOT_DIR/planeditor-app/target/install/PlanEditorDemo/PlanEditorDemo.jar" ] || (cd "$ROOT_DIR" && mvn -B -q -pl planeditor-app -am install -DskipTests)
	cd "$ROOT_DIR/planeditor-app/target/install" && exec java $CLI_JAVA_OPTS -cp PlanEditorDemo/PlanEditorDemo.jar "$MAIN" "$@"
fi

# the H2 stand-in of the IS/STAG database for the tools that read it (FormsConnector's job "print", the
# database measurements, the graduates' manager): an H2 TCP server on localhost, port CLI_DB_PORT (default
# 9093), files in CLI_DB_DIR (default cli-tools/target/h2); the database "stag" is made from the shared
# db/stag-common-schema.sql (001_cz), db/cli-schema.sql and db/cli-seed.sql on the first start. Its address
# reaches the tools as the alias STAG_H2 of target/tnsnames.ora (TNS_ADMIN, unless set) and as -Dstag.db.url;
# the server stops with the tool.
DB_PID=
case "$MAIN" in
	*.FormsConnector|*.VykonDatabazeManagerImpl|*.absolventi.Test)
		DB_PORT=${CLI_DB_PORT:-9093}
		DB_DIR=${CLI_DB_DIR:-$MODULE_DIR/target/h2}
		H2_JAR=$(ls "$MODULE_DIR"/target/lib/h2-*.jar | head -1)
		if (exec 3<>"/dev/tcp/localhost/$DB_PORT") 2>/dev/null; then
			echo "Port $DB_PORT is in use: set CLI_DB_PORT to a free port" >&2
			exit 1
		fi
		mkdir -p "$DB_DIR"
		NEW_DB=; [ -f "$DB_DIR/stag.mv.db" ] || NEW_DB=1
		java -cp "$H2_JAR" org.h2.tools.Server -tcp -tcpPort "$DB_PORT" -ifNotExists -baseDir "$DB_DIR" >/dev/null &
		DB_PID=$!
		trap 'kill $DB_PID 2>/dev/null; wait $DB_PID 2>/dev/null || true' EXIT
		for i in $(seq 1 50); do
			(exec 3<>"/dev/tcp/localhost/$DB_PORT") 2>/dev/null && break
			sleep 0.2
		done
		if [ -n "$NEW_DB" ]; then
			for f in "$ROOT_DIR/001_cz/src/main/resources/db/stag-common-schema.sql" \
					"$MODULE_DIR/src/main/resources/db/cli-schema.sql" "$MODULE_DIR/src/main/resources/db/cli-seed.sql"; do
				java -cp "$H2_JAR" org.h2.tools.RunScript -url "jdbc:h2:tcp://localhost:$DB_PORT/stag;MODE=Oracle" \
					-user SA -password sa -script "$f"
			done
		fi
		printf 'STAG_H2 =\n  (DESCRIPTION =\n    (ADDRESS = (PROTOCOL = TCP)(HOST = localhost)(PORT = %s))\n    (CONNECT_DATA = (SERVICE_NAME = stag))\n  )\n' \
			"$DB_PORT" > "$MODULE_DIR/target/tnsnames.ora"
		export TNS_ADMIN=${TNS_ADMIN:-$MODULE_DIR/target}
		CLI_JAVA_OPTS="-Dstag.db.url=jdbc:oracle:thin:@//localhost:$DB_PORT/stag $CLI_JAVA_OPTS"
		;;
esac

# dao.absolventi.Test reads its context from the fixed path /home/developer/.../WEB-INF/datasources.xml,
# which Spring's FileSystemXmlApplicationContext resolves in the current folder: it runs in
# src/main/absolventi-test, where that path holds the context
if [ "$MAIN" = cz.zcu.stag.dao.absolventi.Test ]; then
	cd "$MODULE_DIR/src/main/absolventi-test"
fi

# tools that set up no logging of their own log to the error stream
case "$MAIN" in
	*.FormsConnector|*.QueryBuildProcessMain|*.AppTest|*.LoggingTest|*.updater.Updater) ;;
	*) CLI_JAVA_OPTS="-Dlog4j.configuration=cli-log4j.properties $CLI_JAVA_OPTS" ;;
esac

# jopt-simple ahead of stag-core: 001_cz holds an old copy of joptsimple.util.KeyValuePair
JOPT=$(ls "$MODULE_DIR"/target/lib/jopt-simple-*.jar | head -1)
if [ -n "$DB_PID" ]; then
	# not exec: the database server is stopped when the tool ends
	java $CLI_JAVA_OPTS -cp "$MODULE_DIR/target/cli-tools.jar:$JOPT:$MODULE_DIR/target/lib/*" "$MAIN" "$@"
	exit $?
fi
exec java $CLI_JAVA_OPTS -cp "$MODULE_DIR/target/cli-tools.jar:$JOPT:$MODULE_DIR/target/lib/*" "$MAIN" "$@"
