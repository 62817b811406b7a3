#!/usr/bin/env python3
"""Stand-in for the app's questions service (Backendless REST), which can't be reached here.

Serves, on 127.0.0.1, GET /{appId}/{apiKey}/data/{table}?pageSize=N: a JSON array of at most N
records {category, number, question, answer, url} of that table, read from questions.json beside
this file; an unknown table gets 404. Each record's url is made absolute, pointing at the
placeholder image that this server also serves.

    python3 stubs/questions-server/server.py PORT
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DEFAULT_PAGE_SIZE = 10

with open(os.path.join(HERE, "questions.json"), encoding="utf-8") as data:
    TABLES = json.load(data)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        parts = url.path.strip("/").split("/")
        if parts == ["placeholder.png"]:
            with open(os.path.join(HERE, "placeholder.png"), "rb") as image:
                return self.answer(200, "image/png", image.read())
        if len(parts) != 4 or parts[2] != "data" or parts[3] not in TABLES:
            return self.error(404, "Table not found")
        try:
            page_size = int(parse_qs(url.query).get("pageSize", [DEFAULT_PAGE_SIZE])[0])
        except ValueError:
            return self.error(400, "pageSize must be a number")
        base = "http://%s:%d/" % self.server.server_address[:2]
        records = [dict(record, url=base + record["url"])
                   for record in TABLES[parts[3]][:max(page_size, 0)]]
        self.answer(200, "application/json", json.dumps(records, ensure_ascii=False).encode())

    def error(self, code, message):
        self.answer(code, "application/json", json.dumps({"code": code, "message": message}).encode())

    def answer(self, code, content_type, body):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8090
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("questions service stand-in on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()
