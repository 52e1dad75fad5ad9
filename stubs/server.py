"""Stand-in for the app's content server, which can't be had here.

Answers from data.json, on 127.0.0.1 (port: first argument, else 8090):
Channel_List and AD_List as {"msg", "list"}; News_List and Company_List?id=&size= as the
first size items of that channel; User_Logo?id= as Base64 of that user's picture; pic/NAME.
"""
import base64
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)


def picture(name):
    with open(os.path.join(HERE, "pic", os.path.basename(name)), "rb") as f:
        return f.read()


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        name = url.path.strip("/")
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        try:
            if name in ("Channel_List", "AD_List"):
                body = json.dumps(DATA[name], ensure_ascii=False).encode()
            elif name in ("News_List", "Company_List"):
                items = DATA[name].get(query["id"], [])[: int(query["size"])]
                body = json.dumps(items, ensure_ascii=False).encode()
            elif name == "User_Logo":
                body = base64.b64encode(picture(DATA["User_Logo"][query["id"]]))
            elif name.startswith("pic/"):
                body = picture(name)
            else:
                raise KeyError(name)
        except (KeyError, OSError):
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8090
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
