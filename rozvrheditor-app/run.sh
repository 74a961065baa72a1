#!/bin/bash
# Builds the timetable editor's install folder, starts the H2 stand-in of the IS/STAG database on
# this machine (schema + seed data loaded on first start) and starts the editor from the install
# folder. No licence file is made, so the editor runs as the demo version.
#
#   rozvrheditor-app/run.sh            build, then start
#   RE_SKIP_BUILD=1 rozvrheditor-app/run.sh   start the install folder already built
#
# Settings (environment):
#   RE_DB_PORT  port of the H2 TCP server on localhost (default 9092)
#   RE_DB_DIR   folder of the database files (default rozvrheditor-app/target/h2)
# The login window offers the database alias STAG_H2 (tnsnames.ora in the install folder); the
# users and passwords are those of db/rozvrheditor-seed.sql.
set -e
MODULE_DIR=$(cd "$(dirname "$0")" && pwd)
ROOT_DIR=$(cd "$MODULE_DIR/.." && pwd)
INSTALL_DIR="$MODULE_DIR/target/RozvrhEditor"
PORT=${RE_DB_PORT:-9092}
DB_DIR=${RE_DB_DIR:-$MODULE_DIR/target/h2}
DB_NAME=rozvrh
DB_ADMIN=SA
DB_ADMIN_PASSWORD=sa

# 1. build: the parts (stag-core) and this module; the package phase lays out the install folder
if [ -z "$RE_SKIP_BUILD" ]; then
	(cd "$ROOT_DIR" && mvn -B -q -pl rozvrheditor-app -am install -DskipTests)
fi
H2_JAR=$(ls "$INSTALL_DIR"/app/lib/h2-*.jar | head -1)

# 2. the database: H2 TCP server on localhost, schema + seed on first start; the stag-core jar on
#    its class path holds the H2 Java procedures of the stand-in (stubs/, e.g. PG_LOGIN_TICKETS)
mkdir -p "$DB_DIR"
java -cp "$H2_JAR:$INSTALL_DIR/app/lib/stag-core-1.0-SNAPSHOT.jar" org.h2.tools.Server -tcp -tcpPort "$PORT" -ifNotExists -baseDir "$DB_DIR" &
H2_PID=$!
trap 'kill $H2_PID 2>/dev/null' EXIT
for i in $(seq 1 50); do
	(exec 3<>"/dev/tcp/localhost/$PORT") 2>/dev/null && break
	sleep 0.2
done
if [ ! -f "$DB_DIR/$DB_NAME.mv.db" ]; then
	echo "Creating the database $DB_NAME (schema + seed data)..."
	URL="jdbc:h2:tcp://localhost:$PORT/$DB_NAME;MODE=Oracle"
	# the schema definitions shared by the three programs (stag-core), then the editor's own
	java -cp "$H2_JAR" org.h2.tools.RunScript -url "$URL" -user "$DB_ADMIN" -password "$DB_ADMIN_PASSWORD" \
		-script "$ROOT_DIR/001_cz/src/main/resources/db/stag-common-schema.sql"
	java -cp "$H2_JAR" org.h2.tools.RunScript -url "$URL" -user "$DB_ADMIN" -password "$DB_ADMIN_PASSWORD" \
		-script "$MODULE_DIR/src/main/resources/db/rozvrheditor-schema.sql"
	java -cp "$H2_JAR" org.h2.tools.RunScript -url "$URL" -user "$DB_ADMIN" -password "$DB_ADMIN_PASSWORD" \
		-script "$MODULE_DIR/src/main/resources/db/rozvrheditor-seed.sql"
fi

# 3. the database alias of the login window, pointed at this H2 server
cat > "$INSTALL_DIR/tnsnames.ora" <<EOF
# Database aliases of the timetable editor's login window (read by cz.zcu.util.database.TNSNamesParser
# from the working folder). STAG_H2 is the H2 stand-in of the IS/STAG database on this machine.
STAG_H2 =
  (DESCRIPTION =
    (ADDRESS = (PROTOCOL = TCP)(HOST = localhost)(PORT = $PORT))
    (CONNECT_DATA = (SERVICE_NAME = $DB_NAME))
  )
EOF

# 4. the editor, started from its install folder (Main checks for app/RozvrhEditor.jar there)
cd "$INSTALL_DIR"
unset ORACLE_HOME
export TNS_ADMIN="$INSTALL_DIR"
java -jar app/RozvrhEditor.jar
