#!/bin/bash
# Plan editor on this machine: builds it, starts the H2 stand-in of the Oracle database on localhost
# (schema and seed data loaded on its first start), lays out the install folder that Main checks for
# (target/install/PlanEditorDemo/PlanEditorDemo.jar with lib/ beside it) and starts the program from
# there. No licence file is made, so the program runs as the demo.
#   PLANEDITOR_DB_PORT  port of the H2 server (default 9092)
#   PLANEDITOR_DB_DIR   folder of its database files (default ~/.planeditor-h2)
#   PLANEDITOR_SKIP_BUILD=1 starts the install folder built last time
# Log in with database PLANEDITOR (an alias of the tnsnames.ora written beside the program), user
# PLANOVAC, password planovac (role FA); also SPRAVCE/spravce (AD), GARANT/garant (AL),
# PROREKTOR/prorektor (PR).
set -e
MODULE=$(cd "$(dirname "$0")" && pwd)
ROOT=$(dirname "$MODULE")
PORT=${PLANEDITOR_DB_PORT:-9092}
DATA=${PLANEDITOR_DB_DIR:-$HOME/.planeditor-h2}
INSTALL="$MODULE/target/install"
APP=PlanEditorDemo

if [ -z "$PLANEDITOR_SKIP_BUILD" ]; then
	(cd "$ROOT" && mvn -B -q -DskipTests -pl planeditor-app -am install)
fi

H2=$(ls "$INSTALL/$APP/lib"/h2-*.jar | head -1)
URL="jdbc:h2:tcp://localhost:$PORT/planeditor;MODE=Oracle"
if ! (exec 3<>/dev/tcp/localhost/$PORT) 2>/dev/null; then
	mkdir -p "$DATA"
	echo "Starting the H2 server on localhost:$PORT (database files in $DATA)"
	nohup java -cp "$H2" org.h2.tools.Server -tcp -tcpPort "$PORT" -ifNotExists -baseDir "$DATA" > "$DATA/server.log" 2>&1 &
	for i in $(seq 1 30); do (exec 3<>/dev/tcp/localhost/$PORT) 2>/dev/null && break; sleep 0.5; done
fi
CHECK=$(mktemp)
echo "SELECT COUNT(*) FROM CISELNIK;" > "$CHECK"
if ! java -cp "$H2" org.h2.tools.RunScript -url "$URL" -user sa -password sa -script "$CHECK" > /dev/null 2>&1; then
	echo "Loading the schema and seed data"
	# the schema definitions shared by the three programs (stag-core), then the plan editor's own
	java -cp "$H2" org.h2.tools.RunScript -url "$URL" -user sa -password sa -script "$ROOT/001_cz/src/main/resources/db/stag-common-schema.sql"
	java -cp "$H2" org.h2.tools.RunScript -url "$URL" -user sa -password sa -script "$MODULE/src/main/resources/db/schema.sql"
	java -cp "$H2" org.h2.tools.RunScript -url "$URL" -user sa -password sa -script "$MODULE/src/main/resources/db/seed.sql"
fi
rm -f "$CHECK"

# the database alias of the login window (TNSNamesParser reads tnsnames.ora from the working folder)
cat > "$INSTALL/tnsnames.ora" <<TNS
PLANEDITOR =
  (DESCRIPTION =
    (ADDRESS = (PROTOCOL = TCP)(HOST = localhost)(PORT = $PORT))
    (CONNECT_DATA = (SERVICE_NAME = planeditor))
  )
TNS

echo "Log in: database PLANEDITOR, user PLANOVAC, password planovac"
cd "$INSTALL"
exec java --add-exports=java.desktop/sun.awt=ALL-UNNAMED --add-exports=java.desktop/sun.swing=ALL-UNNAMED -jar "$APP/$APP.jar" "$@"
