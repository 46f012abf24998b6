#!/usr/bin/env bash
# Stand-in of the host platform's server: WildFly with the WAR, the local PostgreSQL datasource,
# the schema of the project's custom tables and the seed settings.
#   server.sh run     build, set up and run WildFly in the foreground (Ctrl-C stops it)
#   server.sh start   set up the built WAR and start WildFly in the background, wait for the deployment
#   server.sh stop    stop the background WildFly
# Environment: BUILD_DIR (default target), DB_NAME (default test), PORT_OFFSET (default 0: HTTP on 8080),
# FRESH_DB (true: start on an empty database).
set -euo pipefail
cd "$(dirname "$0")/../.."
ROOT=$PWD
JAVA_HOME=${JAVA_HOME:-$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -n 1)}
export JAVA_HOME PATH="$JAVA_HOME/bin:$PATH"
TARGET=${BUILD_DIR:-$ROOT/target}
WF=$TARGET/wildfly-39.0.1.Final
WAR=$TARGET/dornedor-ext.war
export PGOPTIONS="--client-min-messages=warning"
DB_NAME=${DB_NAME:-test}
PORT_OFFSET=${PORT_OFFSET:-0}
PG="psql -q -h 127.0.0.1 -U postgres -d $DB_NAME -v ON_ERROR_STOP=1"
SERVER_ARGS=(-b 127.0.0.1 -Djboss.socket.binding.port-offset="$PORT_OFFSET" -Dstub.sftp.port=$((2222 + PORT_OFFSET)))
ADMIN_USER=ext-admin
ADMIN_PASSWORD=ext-admin-1

setup() {
    [ -f "$WAR" ] && [ -d "$WF" ] || { echo "build first: mvn -B package" >&2; exit 1; }
    # the integration tests start on an empty database (FRESH_DB=true); the start command keeps its data
    [ "${FRESH_DB:-false}" = true ] && psql -q -h 127.0.0.1 -U postgres -d postgres -c "drop database if exists $DB_NAME"
    psql -h 127.0.0.1 -U postgres -d postgres -tAc "select 1 from pg_database where datname='$DB_NAME'" | grep -q 1 \
        || psql -q -h 127.0.0.1 -U postgres -d postgres -c "create database $DB_NAME"
    # the project's custom tables (DDL shipped with the main code)
    for ddl in "$ROOT"/src/main/resources/ddl/*.sql; do
        [ -f "$ddl" ] && $PG -f "$ddl"
    done
    if [ ! -f "$WF/.configured" ]; then
        local driver
        driver=$(ls "$TARGET"/server-lib/postgresql-*.jar | head -n 1)
        "$WF/bin/jboss-cli.sh" --file=/dev/stdin <<CLI
embed-server --server-config=standalone.xml --std-out=discard
module add --name=org.postgresql --resources=$driver --dependencies=jakarta.transaction.api
/subsystem=datasources/jdbc-driver=postgresql:add(driver-name=postgresql,driver-module-name=org.postgresql,driver-xa-datasource-class-name=org.postgresql.xa.PGXADataSource)
data-source add --name=CyberixDS --jndi-name=java:jboss/datasources/CyberixDS --driver-name=postgresql --connection-url=jdbc:postgresql://127.0.0.1:5432/$DB_NAME --user-name=postgres --password=postgres
/subsystem=undertow/server=default-server/host=default-host/location=\/:remove
/system-property=app.env:add(value=local)
stop-embedded-server
CLI
        "$WF/bin/add-user.sh" -s -a -u "$ADMIN_USER" -p "$ADMIN_PASSWORD" -g ADMIN
        # the server checks any BASIC credentials sent, so the Alfresco stand-in's user is known to it too (no role)
        "$WF/bin/add-user.sh" -s -a -u ged-alfresco -p ged-alfresco-1
        # likewise the client of the OAuth2 stand-in (stubs/oauth2), whose token call sends BASIC credentials
        "$WF/bin/add-user.sh" -s -a -u eligibility-client -p eligibility-secret-1
        # and the user of the RDV Altitude client (stubs/rdv-altitude)
        "$WF/bin/add-user.sh" -s -a -u rdv-altitude -p rdv-altitude-1
        touch "$WF/.configured"
    fi
    # host names that the code fixes resolve to this machine: the JVM's hosts file (a JVM option, read at its start)
    printf '127.0.0.1 localhost %s transfer-france-prd.orange.com\n::1 localhost\n' "$(hostname)" > "$TARGET/hosts"
    grep -q jdk.net.hosts.file "$WF/bin/standalone.conf" \
        || echo "JAVA_OPTS=\"\$JAVA_OPTS -Djdk.net.hosts.file=$TARGET/hosts\"" >> "$WF/bin/standalone.conf"
    rm -f "$WF"/standalone/deployments/dornedor-ext.war*
    cp "$WAR" "$WF/standalone/deployments/"
}

case "${1:-run}" in
    run)
        mvn -B -q package -DskipTests
        setup
        exec "$WF/bin/standalone.sh" "${SERVER_ARGS[@]}"
        ;;
    start)
        setup
        nohup "$WF/bin/standalone.sh" "${SERVER_ARGS[@]}" > "$TARGET/wildfly.out" 2>&1 &
        for _ in $(seq 1 180); do
            [ -f "$WF/standalone/deployments/dornedor-ext.war.deployed" ] && { echo "WildFly up, WAR deployed"; exit 0; }
            [ -f "$WF/standalone/deployments/dornedor-ext.war.failed" ] && break
            sleep 1
        done
        echo "deployment failed, see $WF/standalone/log/server.log" >&2
        grep -E 'ERROR|WFLY.*failed|WELD-|^Caused by|at injection point' "$WF/standalone/log/server.log" | tail -n 60 >&2 || true
        "$0" stop
        exit 1
        ;;
    stop)
        "$WF/bin/jboss-cli.sh" -c --controller=localhost:$((9990 + PORT_OFFSET)) --command=:shutdown > /dev/null 2>&1 || true
        ;;
    *)
        echo "usage: $0 run|start|stop" >&2; exit 2
        ;;
esac
