-- Stands in for the chat module's XMPP server (homework_chat: XmppConnection, Smack 3.2.1), which can't
-- be had here: Debian's prosody on 127.0.0.1:5222, domain "localhost" (Constants.SERVER_NAME), group rooms
-- on "conference.localhost". Started by stubs/chat/start-chat-server.sh, which also makes the accounts.
-- Nothing it writes is tracked: data, pid and log live under /tmp/looedu-chat.

run_as_root = true
pidfile = "/tmp/looedu-chat/prosody.pid"
data_path = "/tmp/looedu-chat/data"
certificates = "/tmp/looedu-chat/certs"
log = { { levels = { min = "info" }, to = "file", filename = "/tmp/looedu-chat/prosody.log" } }

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_interfaces = { "127.0.0.1" }
modules_disabled = { "s2s" }

-- Smack 3.2.1 logs in with SASL PLAIN on a plain connection (no TLS here).
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"

modules_enabled = {
	"roster";
	"saslauth";
	"disco";
	"offline";
	"ping";
	"posix";
}

VirtualHost "localhost"

-- Group chats (MultiUserChat): a room is made by its first joiner and open at once.
Component "conference.localhost" "muc"
	muc_room_locking = false
	restrict_room_creation = false
