#!/usr/bin/env bash
# Stands in for the device's place on the home network: a network namespace "devns" joined to this
# machine by a veth pair (veth-app 10.77.0.1/24 here, veth-dev 10.77.0.2/24 in devns), with the
# device stand-in (standin.device.DeviceStandIn) running inside it, since the app binds the
# protocol's UDP ports 11017/11018 on this side. Run as root.
#   stubs/device-netns.sh up <classpath with standin.device and gson>
#   stubs/device-netns.sh down
set -euo pipefail

root=$(cd "$(dirname "$0")/.." && pwd)
pid_file=$root/target/device-standin.pid
log_file=$root/target/device-standin.log

stop() {
    if [ -f "$pid_file" ]; then
        pid=$(cat "$pid_file")
        if kill "$pid" 2>/dev/null; then
            while kill -0 "$pid" 2>/dev/null; do sleep 0.1; done
        fi
        rm -f "$pid_file"
    fi
}

case "${1:-}" in
up)
    classpath=${2:?usage: $0 up <classpath>}
    [ -e /run/netns/devns ] || ip netns add devns
    if ! ip -n devns link show veth-dev >/dev/null 2>&1; then
        ip link del veth-app 2>/dev/null || true
        ip link add veth-app type veth peer name veth-dev netns devns
    fi
    ip addr replace 10.77.0.1/24 brd + dev veth-app
    ip link set veth-app up
    ip -n devns addr replace 10.77.0.2/24 brd + dev veth-dev
    ip -n devns link set veth-dev up
    ip -n devns link set lo up
    stop
    mkdir -p "$root/target"
    ip netns exec devns java -cp "$classpath" standin.device.DeviceStandIn "$root/stubs/seed.json" 10.77.0.2 \
        >"$log_file" 2>&1 &
    echo $! >"$pid_file"
    for _ in $(seq 1 300); do
        grep -q "listening on" "$log_file" && exit 0
        kill -0 "$(cat "$pid_file")" 2>/dev/null || break
        sleep 0.1
    done
    echo "device stand-in did not start; see $log_file" >&2
    cat "$log_file" >&2
    stop
    exit 1
    ;;
down)
    stop
    ip link del veth-app 2>/dev/null || true
    ip netns del devns 2>/dev/null || true
    ;;
*)
    echo "usage: $0 up <classpath> | down" >&2
    exit 2
    ;;
esac
