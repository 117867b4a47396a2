CREATE TABLE words (id INTEGER PRIMARY KEY, word TEXT, meaning TEXT);
INSERT INTO words VALUES (1, 'Profit', 'లాభం');
INSERT INTO words VALUES (2, 'Loss', 'నష్టం');
INSERT INTO words VALUES (3, 'Trade', 'వ్యాపారం');
INSERT INTO words VALUES (4, 'Customer', 'వినియోగదారుడు');
